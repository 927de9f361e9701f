-- Tables read by DataLogicSales. A supplement group with is_ingredient TRUE holds the ingredients
-- that can be removed from a product; the other groups hold supplements to add.
CREATE TABLE products (
    id INT PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    price_sell DOUBLE PRECISION DEFAULT 0 NOT NULL,
    path VARCHAR(255),
    printer_id INT DEFAULT 0 NOT NULL
);

CREATE TABLE supplements (
    id INT PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    has_options BOOLEAN DEFAULT FALSE NOT NULL,
    min_options INT DEFAULT 0 NOT NULL,
    max_options INT DEFAULT 0 NOT NULL,
    is_ingredient BOOLEAN DEFAULT FALSE NOT NULL,
    is_bold BOOLEAN DEFAULT FALSE NOT NULL,
    color VARCHAR(20),
    number_click INT DEFAULT 1 NOT NULL
);

CREATE TABLE supplement_items (
    id INT PRIMARY KEY,
    id_supplement INT NOT NULL REFERENCES supplements (id),
    name VARCHAR(255) NOT NULL,
    price DOUBLE PRECISION DEFAULT 0 NOT NULL
);

CREATE TABLE product_supplements (
    id_product INT NOT NULL REFERENCES products (id),
    id_supplement INT NOT NULL REFERENCES supplements (id),
    PRIMARY KEY (id_product, id_supplement)
);

-- The plats of a menu product; number_carte is how many of its products may be chosen.
CREATE TABLE cartes (
    id INT PRIMARY KEY,
    id_product INT NOT NULL REFERENCES products (id),
    name VARCHAR(255) NOT NULL,
    number_carte INT DEFAULT 1 NOT NULL
);

CREATE TABLE carte_products (
    id_carte INT NOT NULL REFERENCES cartes (id),
    id_product INT NOT NULL REFERENCES products (id),
    PRIMARY KEY (id_carte, id_product)
);
