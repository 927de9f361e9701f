-- Sample rows of the example: a burger with removable ingredients and two supplement groups, and
-- a menu with two plats.
INSERT INTO products (id, name, price_sell, path) VALUES
    (1, 'Burger', 10.00, NULL),
    (2, 'Menu Burger', 15.00, NULL),
    (3, 'Coca', 0, NULL),
    (4, 'Eau', 0, NULL),
    (5, 'Frites', 0, 'frites.png'),
    (6, 'Salade verte', 1.50, NULL);

INSERT INTO supplements (id, name, has_options, min_options, max_options, is_ingredient, color, number_click) VALUES
    (1, 'Ingredients burger', FALSE, 0, 0, TRUE, NULL, 1),
    (2, 'Sauces', TRUE, 1, 2, FALSE, '255,160,0', 3),
    (3, 'Extras', FALSE, 0, 0, FALSE, '0,120,215', 2),
    (4, 'Ingredients frites', FALSE, 0, 0, TRUE, NULL, 1),
    (5, 'Sauce frites', FALSE, 0, 0, FALSE, '0,150,136', 2);

INSERT INTO supplement_items (id, id_supplement, name, price) VALUES
    (1, 1, 'Salade', 0),
    (2, 1, 'Tomate', 0),
    (3, 1, 'Oignon', 0),
    (4, 2, 'Ketchup', 0.50),
    (5, 2, 'Mayonnaise', 0.50),
    (6, 3, 'Cheddar', 1.00),
    (7, 3, 'Bacon', 1.50),
    (8, 4, 'Sel', 0),
    (9, 5, 'Curry', 0.30);

INSERT INTO product_supplements (id_product, id_supplement) VALUES (1, 1), (1, 2), (1, 3), (5, 4), (5, 5);

INSERT INTO cartes (id, id_product, name, number_carte) VALUES (1, 2, 'Boisson', 1), (2, 2, 'Accompagnement', 1);

INSERT INTO carte_products (id_carte, id_product) VALUES (1, 3), (1, 4), (2, 5), (2, 6);
