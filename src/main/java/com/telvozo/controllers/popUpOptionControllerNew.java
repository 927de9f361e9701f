/*
 * Builds and drives a JavaFX pop-up where the user customises one product line: removing
 * ingredients, choosing counted supplements, picking items of the product's cartes, choosing a
 * discount, writing a note and changing the quantity. init loads the product's ingredients,
 * supplement groups and cartes through DataLogicSales, counts the cells they need, splits those
 * cells into pages of at most 8 by 8 GridPanes and attaches a handler to every button. Each
 * handler edits the shared selection lists and the running unit price priceSell, then refreshes
 * the total on button_close and the summary in label_option. Terminer checks group minimums and
 * maximums and carte limits before closing the stage, and getResult returns the lists, quantity,
 * price, discount, note and validity flag. init has to run before any other method, because the
 * other methods use the stage, pages and lists it sets.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.format.Formats;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.ticket.CarteOrderInfo;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.SupplementInfo;
import com.telvozo.pos.ticket.SupplementItemInfo;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.ThumbNailBuilder;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import javax.swing.JFrame;

/**
 * One instance holds the state of one pop-up. The button handlers created in init close over this
 * instance and read and write its fields, so every click changes the same priceSell, selection
 * lists and grid cursor that the other methods use.
 */
public class popUpOptionControllerNew {
    
    @FXML
    Label label_Pro;
    
    @FXML
    Label label_price;
    
    /**
     * Written only by printMultiply. It shows the quantity as a whole number or as a decimal.
     */
    @FXML
    Label quantity_label;
    
    @FXML
    GridPane pane_option;
    
    
    
    /**
     * Sized to eight slots in init and filled only when getResult is called, so its contents
     * reflect the state at that moment.
     */
    private Object[] result;
    
    
    /**
     * Chosen supplements. Entries whose idCarte and idProduct are both -1 belong to the main
     * product; the others belong to one item of one carte. Each entry carries a unit count and a
     * stored unit price. That price is 0.0 when the unit was made free by a long press, and every
     * price change on removal uses it.
     */
    private List<OptionItemOrder> listChoiceSupplement;
    
    
    /**
     * Ingredient removals, keyed like the supplements by carte id, product id and ingredient id,
     * with -1 ids for the main product. Adding or removing an entry never changes priceSell.
     */
    private  List<ItemOrderInfo> listChoiceIngredient;
    
    /**
     * Carte items the user picked. Buttons and Terminer look entries up by product id alone, so
     * the same product in two cartes shares one selection state.
     */
    private List<ProductTicket> listProducts;
    
    
    private CarteOrderInfo currentCarte;
    
    
    private ProductInfoExt currentProduct;
    
   
    private  ThumbNailBuilder tnbbutton;
    
    
    private AppView m_App;
    
   
    private DataLogicSales dlSales;
    
    
    /**
     * Multiplies priceSell only in printPriceSell. It is changed in steps of one by
     * increaseQuantity and decreaseQuantity.
     */
    private double quantity;
    /**
     * The window this controller fills. Terminer closes it only when validation passes, and close
     * always closes it.
     */
    private Stage stage;
    
    /**
     * Main-product data loaded once in init. Terminer reuses options and plats for its limit
     * checks, so they must describe the same product the lists were built for.
     */
    private List<SupplementInfo> options;
    private List<SupplementItemInfo> ingredients;
    private List<CarteOrderInfo> plats;

    
    /**
     * Shows exactly one child at a time: the current page of option cells, grid_discount or
     * grid_comment. Every view switch clears it before adding the next child.
     */
    @FXML
    GridPane grid_main;
    
    @FXML
    GridPane grid_discount;
    
    
    @FXML
    GridPane grid_comment;
   
    
  
    /**
     * Its text is copied into noteValue only in Terminer. Closing through close keeps the note
     * that was passed to init.
     */
    @FXML
    TextArea note;
    
    
    @FXML
    Button discount5;
    
    
    @FXML
    Button discount10;
    
    
    @FXML
    Button discount15;
    
    
    @FXML
    Button discount20;
    
    
    @FXML
    Button discount50;
    
    
    @FXML
    Button offert;
    
    
    /**
     * Its text always carries the current total from printPriceSell. Every handler that changes
     * priceSell or quantity rewrites it.
     */
    @FXML
    Button button_close;
    
    
     /**
      * Enabled and disabled by init, next and previous, so that paging never leaves the range 0 to
      * numberPage-1.
      */
     @FXML
    Button btn_previous;
    
    
     @FXML
    Button next_btn;
    

    
    
    /**
     * Unit price of the line before quantity: the price passed to init plus or minus every
     * supplement and carte-item change. printPriceSell multiplies it by quantity for display, and
     * getResult returns it unmultiplied.
     */
    private double priceSell;
    /**
     * One of 0, 5, 10, 15, 20, 50 or 100 when set by the load methods, with 0 meaning none. It is
     * only stored and returned here; no code in this class applies it to priceSell.
     */
    private double discountValue;
    private String noteValue;
    /**
     * Defaults to false. It becomes true only inside Terminer when every check passes, and close
     * sets it false, so getResult()[7] tells a caller whether the choices were confirmed.
     */
    private boolean valid;
    /**
     * Detail flags that Terminer resets to true on each call and clears per failed check. They
     * select which error notifications are shown.
     */
    private boolean validMax;
    private boolean validMin;
    private boolean validMaxPlat;
    /**
     * Name of the view currently in grid_main: "options", "promo" or "comments". next and previous
     * only act while it is "options", and the promo and comment toggles use it to decide the
     * direction.
     */
    private String lastView;
    /**
     * True when the product has at least one ingredient, group or carte. When false, loadPromo and
     * loadComment never switch back to a page, because the pages would hold only filler.
     */
    private boolean callOptions;
    /**
     * Shared by every supplement button. The press handler stores the time, and the release
     * handler subtracts it to get the hold duration in timeClicked, in milliseconds.
     */
    private Date pressedTime;
    private long timeClicked;
    
     /**
      * Side length of a full page: at most 8 columns and 8 rows, so one page holds up to 64 cells.
      * The page count and the per-page sizes are both derived from it.
      */
     private static int maxColonne = 8  ;
    
   private static int minColonne= 14;
    
     private double widthPopUp;
     
     private double heightPopUp;
    
    
    
    /**
     * Area that the cells of a page share evenly, derived from the pop-up size in init.
     */
    private double widthOptions;
    private double heightOption;
   
    /**
     * Placement cursor used while init builds the pages. column and row give the next free cell on
     * page index, and the cells fill down a column first, then move right.
     */
    private int column;
    private int row;
    
    private int index;
    
    /**
     * Number of cells reserved for all titles and buttons of the product and its carte items. It
     * drives the page count and the grid size of the last page.
     */
    private int NumberTotalOption;
    
    /**
     * Number of pages, at least 1, because the count always includes one reserved cell.
     */
    private int numberPage;
    
    private int number;
    
    /**
     * Page currently shown, kept between view switches so the promo and comment toggles and
     * loadOptions return to the same page.
     */
    private int page;
    

    
    /**
     * One GridPane per page, filled in init and swapped into grid_main by the paging and view
     * methods.
     */
    private GridPane[] panes;
    
    
    /**
     * Per-page cell size. Every cell on a page gets the same preferred width and height, so a
     * sparse last page gets larger buttons.
     */
    private double[] widthBtns;
    private double[] heightBtns;
    
    
    /**
     * Per-page grid size in cells. It is used both to size the cells and to detect the last cell
     * of a page while placing.
     */
    private int[] numberColumns;
    
    private int[] numberRows;
    /**
     * Summary text of every current choice, rebuilt by printName after each change.
     */
    @FXML
    Label label_option;
    
    
    
    
    
     /**
      * Sets up the pop-up for one product and must be called before any other method. It restores
      * the discount styling and the note, keeps the three selection lists, loads the product's
      * ingredients, supplement groups and cartes, sizes and fills the pages, then shows either
      * page 0 or the comment view. A BasicException from any lookup is logged, and the view is
      * left as far as it had been built.
      */
     public void init(double quantity, int productID, double price,String nameProduct
            ,Stage stage,AppView m_App,double width,List<OptionItemOrder> listOptions
    ,List<ItemOrderInfo> listIngredients,List<ProductTicket> listItems,double discountVal,String noteVal) {
         
         
         
      
       
       // Only BasicException is caught. Unchecked exceptions raised while building the cells, such
       // as those from parsing a group color, leave this method unhandled.
       try {
            
            
           number=0;
            
            
            // The pop-up is taken as 90% of the screen width and the screen height less 100. Only
            // the option area derived from these values below is used for sizing.
            widthPopUp=AppVarUtils.getScreenDimension().getWidth()*0.9;
            heightPopUp=AppVarUtils.getScreenDimension().getHeight()-100;
            
            
            // Arrow images are read from classpath resources and set as the paging buttons'
            // graphics. getResourceAsStream returns null for a missing resource, and the Image
            // constructor does not accept null.
            Image imageNext = new Image(getClass().getResourceAsStream("/com/telvozo/images/1rightarrow.png"));
            next_btn.setGraphic(new ImageView(imageNext));
       
            Image imagePrevious = new Image(getClass().getResourceAsStream("/com/telvozo/images/1leftarrow.png"));
            btn_previous.setGraphic(new ImageView(imagePrevious));
            
            
          
            
           // Example: on a 1920 by 1080 screen the option area is 1920 × 0.9 × 0.85 = 1468.8 wide
           // and (1080 − 100) × 0.9 = 882 high, and the cells of each page share this area.
           widthOptions=widthPopUp*0.85;
           
           
           
          
           heightOption=heightPopUp*0.9;
            
               
            
           // Eight slots, one per value that getResult writes at indexes 0 to 7.
           result=new Object[8];
           
           
           
           
          
          
          // Each of the seven branches below marks the button for its value with
          // btn_discount_selected and the other five with btn_order. A value outside 0, 5, 10, 15,
          // 20, 50 and 100 leaves all six buttons without either class.
          discountValue=discountVal;
          
          if(discountValue==0){
              discount5.getStyleClass().add("btn_order");
              discount10.getStyleClass().add("btn_order");
              discount15.getStyleClass().add("btn_order");
              discount20.getStyleClass().add("btn_order");
              discount50.getStyleClass().add("btn_order");
              offert.getStyleClass().add("btn_order");
          }
          
          if(discountValue==5){
              discount5.getStyleClass().add("btn_discount_selected");
              discount10.getStyleClass().add("btn_order");
              discount15.getStyleClass().add("btn_order");
              discount20.getStyleClass().add("btn_order");
              discount50.getStyleClass().add("btn_order");
              offert.getStyleClass().add("btn_order");
          }
          
          if(discountValue==10){
              discount5.getStyleClass().add("btn_order");
              discount10.getStyleClass().add("btn_discount_selected");
              discount15.getStyleClass().add("btn_order");
              discount20.getStyleClass().add("btn_order");
              discount50.getStyleClass().add("btn_order");
              offert.getStyleClass().add("btn_order");
          }
          
          if(discountValue==15){
              discount5.getStyleClass().add("btn_order");
              discount10.getStyleClass().add("btn_order");
              discount15.getStyleClass().add("btn_discount_selected");
              discount20.getStyleClass().add("btn_order");
              discount50.getStyleClass().add("btn_order");
              offert.getStyleClass().add("btn_order");
          }
          
          
           if(discountValue==20){
              discount5.getStyleClass().add("btn_order");
              discount10.getStyleClass().add("btn_order");
              discount15.getStyleClass().add("btn_order");
              discount20.getStyleClass().add("btn_discount_selected");
              discount50.getStyleClass().add("btn_order");
              offert.getStyleClass().add("btn_order");
          }
          
          
          if(discountValue==50){
              discount5.getStyleClass().add("btn_order");
              discount10.getStyleClass().add("btn_order");
              discount15.getStyleClass().add("btn_order");
              discount20.getStyleClass().add("btn_order");
              discount50.getStyleClass().add("btn_discount_selected");
              offert.getStyleClass().add("btn_order");
          }
          
          
          
          // 100 is the value loadOffert sets, so it marks the offert button as selected.
          if(discountValue==100){
              discount5.getStyleClass().add("btn_order");
              discount10.getStyleClass().add("btn_order");
              discount15.getStyleClass().add("btn_order");
              discount20.getStyleClass().add("btn_order");
              discount50.getStyleClass().add("btn_order");
             offert.getStyleClass().add("btn_discount_selected");
          }
          
          
         
          
          
          // restore note
          noteValue=noteVal;
          
          // A null note leaves the TextArea as the FXML loaded it, and noteValue stays null until
          // Terminer reads the text.
          if(noteValue!=null){
              note.setText(noteValue);
          }
           
         
          
            currentCarte=null;
            currentProduct=null;
            
            
            
             // The lists are assigned by reference, not copied. Every toggle below edits the
             // caller's own lists, and getResult hands back the same objects, so edits remain even
             // after close.
             this.listChoiceSupplement = listOptions;
         
          
            this.listChoiceIngredient = listIngredients;
         
          
            this.listProducts = listItems;
          
            
            tnbbutton = new ThumbNailBuilder(48, 48, "com/telvozo/images/package.png");
           
          
            // Restored quantity, shown by printMultiply below and used in every total.
            this.quantity = quantity;
            
            this.m_App = m_App;
            
          
           // priceSell starts at the passed price. Selections already present in the three lists
           // add nothing here; only later clicks change priceSell. Removing a restored supplement
           // subtracts its count times its stored price, and removing a restored carte item
           // subtracts that item's price.
           priceSell = price ;
           
           // The sales data access object is looked up by class name and cast. Every query below
           // and in Terminer goes through it.
           dlSales=(DataLogicSales) m_App.getBean("com.telvozo.pos.forms.DataLogicSales");
    
          
          
         
         
          // Three queries for the main product: the ingredients that can be removed, its
          // supplement groups and its cartes.
          ingredients=dlSales.getIngredientsByProducts(productID);
          
         
          options=dlSales.getSupplementsByProduct(productID);
          
         
          plats=dlSales.getCartesByItem(productID);
          
         
          //calculate number option
          NumberTotalOption=ingredients.size()+1+options.size()+plats.size();
          
          
          // The count set just above reserves one cell per main ingredient, one for the
          // ingredients title even when the list is empty, one per group title and one per carte
          // title. This loop adds one cell per supplement item of each group, running the same
          // query that the placement loop runs later.
          for(SupplementInfo option:options){
              List<SupplementItemInfo> optionsItem = dlSales.getSuppelementsItem(option.getiD());
             
              
              NumberTotalOption=NumberTotalOption+optionsItem.size();
          }
          
          
           // For each carte, one cell is reserved per item.
           for(CarteOrderInfo plat:plats){
               List<ProductInfoExt> itemsPlat = dlSales.getProductsByPlat(plat.getId());
              
               
               NumberTotalOption=NumberTotalOption+itemsPlat.size();
              
               
               for(ProductInfoExt item:itemsPlat){
                   List<SupplementInfo> optionsItem = dlSales.getSupplementsByProduct(item.getID());
                  
                   
                   List<SupplementItemInfo> ingredientsItem = dlSales.getIngredientsByProducts(item.getID());

                   
                   
                   
                   // For each item: one cell per group title and per ingredient, and one for its
                   // ingredients title. The nested loop then adds one per supplement item.
                   // Placement adds an ingredients title only when the list is not empty, so the
                   // count can exceed the cells actually placed, and the filler loop pads what is
                   // left of the page being filled.
                   NumberTotalOption=NumberTotalOption+optionsItem.size()+ingredientsItem.size()+1;
                   
                   
                  
                   
                   for(SupplementInfo option:optionsItem){
                        List<SupplementItemInfo> itemOption = dlSales.getSuppelementsItem(option.getiD());
                       
                        
                        NumberTotalOption=NumberTotalOption+itemOption.size();
                   }
               }
          }
          
          //get number of page
          numberPage=(int) Math.ceil((double)NumberTotalOption/(maxColonne*maxColonne));
          
         
          
          
          //creation list buttons
          panes =new GridPane[numberPage];
          
          // numberPage, computed above, is the count divided by 64 and rounded up. For example, 70
          // cells give 2 pages and 64 cells give 1. Every array created here is indexed by page
          // number.
          widthBtns =new double[numberPage];
          heightBtns =new double[numberPage];
          
          
          
          
          numberColumns = new int[numberPage];
          
          
          numberRows = new int[numberPage];
          
          
          int tmp = NumberTotalOption;
          // tmp holds the cells not yet assigned to a page. Each page but the last gets a full 8
          // by 8 grid and takes 64 off tmp. The last page gets a square whose side is
          // ceil(sqrt(tmp)). With 70 cells, page 0 is 8 by 8 and tmp drops to 6; page 1 is then 3
          // by 3, since ceil(sqrt(6)) = 3, which leaves 3 cells for the filler.
          for(int i=0;i<numberPage;i++){
              panes[i] = new GridPane();
            
               // Every page uses a 5 pixel gap between columns and rows.
               panes[i].setHgap(5);
              
               
               panes[i].setVgap(5);
             
               // Exactly 64 left also takes this branch and gives ceil(sqrt(64)) = 8, so an exact
               // multiple of 64 ends with a full page instead of an extra empty one.
               if(tmp<=(maxColonne*maxColonne)){
                   numberColumns[i] = (int) Math.ceil(Math.sqrt(tmp));
                   
                   numberRows[i] = (int) Math.ceil(Math.sqrt(tmp));
                   
               }else{
                   numberColumns[i] = maxColonne ;
                   
                   numberRows[i] = maxColonne;
                   
                   tmp=tmp-(maxColonne*maxColonne);
                   
               }
               
              
               
               // Cells share the option area evenly. For example, 3 columns of a 1468.8 wide area
               // give 489.6 per cell, and 3 rows of 882 give 294.
               widthBtns[i] = widthOptions/numberColumns[i];
               heightBtns[i] = heightOption/numberRows[i];
              
               
               
               
               
               
          }
          
          
        
          // reset grid position
          column=0;
          // The cursor starts at the top-left cell of page 0 before the first title or button is
          // placed.
          row=0;
          index=0;
         
          
          
         
          
          label_Pro.setText(nameProduct);
          
          
        
          
          button_close.setWrapText(true);
          // The close button shows the fixed label text and, on a second line, the current total,
          // which is unit price times quantity.
          button_close.setText("Ajouter \n   "+printPriceSell());
          
          
          printMultiply();
          
          
          // Kept so that Terminer and close can close the window.
          this.stage=stage;
          
          //add options to gridpane
            
         
            
              if(ingredients.size()>0){
                  
                   // This title is placed only when the main product has ingredients, although one
                   // cell is reserved for it either way.
                   Label labelTitle = new Label("Ingredients");
                   
                   labelTitle.setAlignment(Pos.CENTER);
                   
                   labelTitle.getStyleClass().add("ingredient_cell");
                  
                  
                   
                
                    // This placement step repeats for every cell below. The cell takes its page's
                    // size and goes at the cursor. On the page's last cell, the bottom row of the
                    // last column, the cursor jumps to the top-left of the next page. Otherwise it
                    // moves down one row, or to the top of the next column once it reaches the
                    // bottom row. A 3 by 3 page therefore fills (0,0), (0,1), (0,2), (1,0) and so
                    // on, written as (column,row).
                    if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                        labelTitle.setPrefHeight(heightBtns[index]);
                    labelTitle.setPrefWidth(widthBtns[index]);
                    panes[index].add(labelTitle, column,row);
                    index++;
                    column=0;
                    row=0;
                   }else{
                        labelTitle.setPrefHeight(heightBtns[index]);
                        labelTitle.setPrefWidth(widthBtns[index]);
                        panes[index].add(labelTitle, column,row);

                        if(row<numberRows[index]-1){
                            row++;
                        }else{
                            if(column<numberColumns[index]-1){
                                row=0;
                                column++;
                            }
                        }
                   }
                 
                 
                  
                  // One toggle button per removable ingredient of the main product, placed in the
                  // cell after the title.
                  for(SupplementItemInfo ingredient:ingredients){
                      
                      
                      Button btnIngredient = new Button(ingredient.getName());
                      
                        if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                            btnIngredient.setPrefHeight(heightBtns[index]);
                            btnIngredient.setPrefWidth(widthBtns[index]);
                            panes[index].add(btnIngredient, column,row);
                            index++;
                            column=0;
                            row=0;
                        }else{
                            btnIngredient.setPrefHeight(heightBtns[index]);
                            btnIngredient.setPrefWidth(widthBtns[index]);
                            panes[index].add(btnIngredient, column,row);

                            if(row<numberRows[index]-1){
                                row++;
                            }else{
                                if(column<numberColumns[index]-1){
                                    row=0;
                                    column++;
                                }
                            }
                        }
                      
                      // Searches for an existing removal of this ingredient on the main product,
                      // keyed by idCarte -1, idProduct -1 and the ingredient id. When several
                      // entries match, the last index wins.
                      int found=-1;
                      
                      for(int i=0;i<listChoiceIngredient.size();i++){
                          if(listChoiceIngredient.get(i).getIdCarte()==-1 && listChoiceIngredient.get(i).getIdProduct()==-1 && listChoiceIngredient.get(i).getSupplement()==ingredient.getiD()){
                              found=i;
                          }
                      }
                      
                      
                      
                      
                               
                      // A removal restored from the caller's list starts out selected and shows
                      // the Sans prefix, so the button matches the list from the first frame.
                      if(found!=-1){
                          
                          btnIngredient.getStyleClass().add("option_cell_selectionned");
                          btnIngredient.setText("Sans " +ingredient.getName());
                      }else{
                          
                          btnIngredient.getStyleClass().add("ingredient_cell");
                        
                      }
                    
                    
                     // Each click searches the list again instead of capturing the result from
                     // build time, because earlier clicks have changed the list since then. The
                     // index found is the one that gets removed.
                     btnIngredient.setOnAction(new EventHandler<ActionEvent>(){
               
                            @Override
                           public void handle(ActionEvent event) {
                                  
                           int found = -1;
                          for(int i=0;i<listChoiceIngredient.size();i++){
                              if(listChoiceIngredient.get(i).getIdCarte()==-1 && listChoiceIngredient.get(i).getIdProduct()==-1 && listChoiceIngredient.get(i).getSupplement()==ingredient.getiD()){
                                  found=i;
                              }
                          }
                          
                          
                          
                          

                                  // If the ingredient is not found, a removal is added with -1
                                  // carte and product ids and null product and carte names, and
                                  // the button switches to its selected style and text. If it is
                                  // found, that entry is removed and the plain text and style come
                                  // back. priceSell stays untouched in both cases.
                                  if(found==-1){
                                     
                                      listChoiceIngredient.add(new ItemOrderInfo(-1, -1, ingredient.getiD(), ingredient.getName(),null,null));
                                     
                                      btnIngredient.setText("Sans " +ingredient.getName());
                                      
                                      btnIngredient.getStyleClass().remove("ingredient_cell");
                                      
                                      btnIngredient.getStyleClass().add("option_cell_selectionned");
                                      
                                  }else{
                                      
                                     
                                      btnIngredient.setText(ingredient.getName());
                                      
                                     
                                      
                                      btnIngredient.getStyleClass().remove("option_cell_selectionned");
                                      
                                      btnIngredient.getStyleClass().add("ingredient_cell");
                                     
                                     listChoiceIngredient.remove(found);
                                      
                                  }
                                     
                               // Refreshes the summary label after each change to the list.
                               printName();
                      
                            }
                        
                    
                    });
                  
                  }
                  
              }
            
             
              
              if(options.size()>0){
                  
                  
                 
                  
                  // Each group gets a title cell followed by one cell per supplement item, in the
                  // order the query returns them.
                  for(SupplementInfo option:options){
                      
                    List<SupplementItemInfo> optionsItem = dlSales.getSuppelementsItem(option.getiD());
                          
                     
                    
                    Label labelTitle = new Label(option.getName());
                    
                    labelTitle.getStyleClass().add("label_title_option");
                    
                     // A group color is stored as comma-separated red, green and blue integers and
                     // is turned into a #rrggbb string. getRGB masked with 0xffffff drops the
                     // alpha byte, and toHexString writes no leading zeros, so zeros are added
                     // back. For example, "0,0,255" gives 0xff, then "ff", padded to "0000ff",
                     // then "#0000ff". Fewer than three parts, a non-number or a part outside 0 to
                     // 255 throws an unchecked exception.
                     if(option.getColor()!=null){
                         
                         String[] tabColor = option.getColor().split(",");
                         
                         
                         Color color = new Color(Integer.parseInt(tabColor[0]),Integer.parseInt(tabColor[1]),Integer.parseInt(tabColor[2]));
        
                         String hex = Integer.toHexString(color.getRGB() & 0xffffff);
                        if (hex.length() < 6) {
                          int length = 6 - hex.length();
                          for(int h=0;h<length;h++){
                              hex = "0" + hex;
                          }
                             
                          }
                        hex = "#" + hex;
                         
                         // The color is set as an inline style, which takes precedence over a
                         // background set through style classes.
                         labelTitle.setStyle("-fx-background-color: " + hex +";");
                         
                     }else{
                         
                          
                         // A group without a color is styled through a CSS class instead of an
                         // inline background.
                         labelTitle.getStyleClass().add("title_supplements");
                         
                     }
                     
                     
                    
                    labelTitle.setAlignment(Pos.CENTER);
                   
                   
                  
                     if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                        labelTitle.setPrefHeight(heightBtns[index]);
                    labelTitle.setPrefWidth(widthBtns[index]);
                    panes[index].add(labelTitle, column,row);
                    index++;
                    column=0;
                    row=0;
                   }else{
                          labelTitle.setPrefHeight(heightBtns[index]);
                    labelTitle.setPrefWidth(widthBtns[index]);
                    panes[index].add(labelTitle, column,row);

                    if(row<numberRows[index]-1){
                        row++;
                    }else{
                        if(column<numberColumns[index]-1){
                            row=0;
                            column++;
                        }
                    }
                   }
                   
                   
                      //adding a button to a grid pane
                   
                   
                   for(SupplementItemInfo optionItem:optionsItem){
                       
                       // One button per supplement item. Its text and style depend on whether the
                       // caller's list already holds this item for the main product.
                       Button btnSupplement = new Button();
                       
                       
                      
                       
                       btnSupplement.setWrapText(true);
                        
                       
                       //check if option is already selected
                       
                       int found=-1;
                       // These locals hide the fields of the same names. They hold the index and
                       // unit count of the last entry for this item on the main product.
                       int number=0;
                       
                       for(int i=0;i<listChoiceSupplement.size();i++){
                           
                           if(listChoiceSupplement.get(i).getIdCarte()==-1 && listChoiceSupplement.get(i).getIdProduct() ==-1 && listChoiceSupplement.get(i).getSupplement()==optionItem.getiD() ){
                               found=i;
                              
                               number=listChoiceSupplement.get(i).getNumberOption();
                           }
                       }
                        
                       
                       String name="";
                       
                       
                       // An unselected item shows its name and unit price, and a colored group's
                       // buttons keep that color inline together with option_cell_base.
                       if(found==-1){
                           
                           
                          
                            if(option.getColor()!=null){
                         
                               String[] tabColor = option.getColor().split(",");


                               Color color = new Color(Integer.parseInt(tabColor[0]),Integer.parseInt(tabColor[1]),Integer.parseInt(tabColor[2]));

                               String hex = Integer.toHexString(color.getRGB() & 0xffffff);
                              if (hex.length() < 6) {
                                int length = 6 - hex.length();
                                for(int h=0;h<length;h++){
                                    hex = "0" + hex;
                                }

                                }
                              hex = "#" + hex;
                               

                                btnSupplement.setStyle("-fx-background-color: " + hex +";");
                               btnSupplement.getStyleClass().add("option_cell_base");
                               
                               
                           }else{
                               btnSupplement.getStyleClass().add("option_cell");
                           }
                          
                           
                         
                           name+=optionItem.getName() + "\n" +Formats.CURRENCY.formatValue(optionItem.getPrice());
                           
                           btnSupplement.setText(name);
                           
                       }else{
                           
                           //change style
                           
                           btnSupplement.getStyleClass().add("option_cell_selectionned");
                           
                           // A restored selection shows its count only when it is above 1, and its
                           // price line shows unit price times count. For example, 3 units at 1.50
                           // show the count 3 before the name and 4.50 as the price.
                           if(number>1){
                               
                               name+=number+" ";
                           }
                           
                    
                           name+=optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice()*number);
                           
                           btnSupplement.setText(name);
                       }
                       
                    
                       
                       
                       //add event setOnMousePressed to option button
                       
                       btnSupplement.setOnMousePressed(new EventHandler<MouseEvent>() {
                           
                           
                           @Override
                           public void handle(MouseEvent event) {
                               
                              // Only the press time is recorded here, in the field shared by all
                              // supplement buttons. The release handler of the button released
                              // decides what happens.
                              pressedTime=new Date();
                          
                             
                               
                           }
                       });
                       
                       
                       
                       
                         //add event setOnMouseReleased to option button
                       
                       btnSupplement.setOnMouseReleased(new EventHandler<MouseEvent>() {
                           
                           
                           @Override
                           public void handle(MouseEvent event) {
                               
                               // Hold duration in milliseconds. At 1000 or more the release counts
                               // as a long press, which turns the item into one free unit;
                               // anything shorter is a normal click that adds a unit, or removes
                               // the selection once the cap is reached.
                               timeClicked=new Date().getTime()-pressedTime.getTime();
                              
                              if(timeClicked>=1000){ // click on long
                                  
                        
                                  
                                  
                             // The list is searched again at release time because other buttons
                             // and earlier clicks change it. The last matching entry and its count
                             // are used.
                             int found=-1;
                             int number=0;
                             
                             // get supplement if already found
                           
                           
                           for(int i=0;i<listChoiceSupplement.size();i++){
                               if(listChoiceSupplement.get(i).getIdCarte()==-1 && listChoiceSupplement.get(i).getIdProduct()==-1 && listChoiceSupplement.get(i).getSupplement()==optionItem.getiD()){
                                       
                                       found=i;
                                       
                                       number =listChoiceSupplement.get(i).getNumberOption();
                               }
                           }
                           
                           
                      
                          
                    // A long press on an unselected item adds one free unit with stored price 0.0,
                    // so priceSell does not change. The button text still shows the item's unit
                    // price.
                    if(found==-1){ // not found 
                   
                    
                    // The entry uses -1 carte and product ids and null product and carte names
                    // like other main-product entries, and copies the group's bold flag.
                    listChoiceSupplement.add(new OptionItemOrder(-1,-1,optionItem.getiD(),optionItem.getName(),null,null,1,option.getIsBold(),0.0));
                    
                    //Set Text
                    
                    String name=" 1 "+optionItem.getName() + "\n"+ Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                    
                    button_close.setText("Ajouter \n  "+printPriceSell());
                    
                    //change style
                    
                    if(btnSupplement.getStyleClass().contains("option_cell")){
                        
                        btnSupplement.getStyleClass().remove("option_cell");
                    }
                    
                    if(btnSupplement.getStyleClass().contains("option_cell_base")){
                        
                        btnSupplement.getStyleClass().remove("option_cell_base");
                    }
                    
                    btnSupplement.setStyle("-fx-background-color: #f56123;");
                    btnSupplement.getStyleClass().add("option_cell_selectionned");
                    
                                   
                }  else if(number==1){
                    
                        // For a single chosen unit, priceSell is reduced only when the stored
                        // price is nonzero. The unit is then free, so its stored price becomes 0.
                        if(listChoiceSupplement.get(found).getPrice()!=0){
                          priceSell = priceSell - optionItem.getPrice();
                      }
                  

                    
                    
                    button_close.setText("Ajouter \n   "+printPriceSell());
                    
                    // With one free unit and a stored price of 0.0, a later removal subtracts
                    // nothing, and a later click to a count of 2 adds two unit prices.
                    listChoiceSupplement.get(found).setNumberOption(1);
                    listChoiceSupplement.get(found).setPrice(0.0);
                    
                      String name=" 1 "+optionItem.getName() + "\n"+ Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                    
                   
                }else{
                    
                    // For a count above 1, the whole count is taken off priceSell and the count is
                    // reset to 1 free unit. For example, 3 units at 2.00 reduce priceSell by 6.00.
                    priceSell = priceSell - number*optionItem.getPrice();
                    
                   
                    // After this branch the entry ends in the same state as in the branch above:
                    // one free unit with stored price 0.0.
                    button_close.setText("Ajouter \n   "+printPriceSell());
                    
                    listChoiceSupplement.get(found).setNumberOption(1);
                    listChoiceSupplement.get(found).setPrice(0.0);
                    
                        String name=" 1 "+optionItem.getName() + "\n"+ Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                }
                   
                
                     
                              }else{
                                  
                                  // if single click
                                  
                                  // get supplement if already found
                           int found=-1;
                             int number=0;
                           
                           
                           // Same lookup as the long-press path, repeated here because that path's
                           // locals are not visible in this block.
                           for(int i=0;i<listChoiceSupplement.size();i++){
                               if(listChoiceSupplement.get(i).getIdCarte()==-1 && listChoiceSupplement.get(i).getIdProduct()==-1 && listChoiceSupplement.get(i).getSupplement()==optionItem.getiD()){
                                       
                                       found=i;
                                       
                                       number =listChoiceSupplement.get(i).getNumberOption();
                               }
                           }
                           
                           
                      
                          
                    // A normal click on an unselected item adds one unit at its price and adds
                    // that price to priceSell. For example, a priceSell of 10.00 with a 1.50 item
                    // becomes 11.50.
                    if(found==-1){ // not found 
                   
                    
                    // Unlike the long-press entry, this one stores the real unit price, so
                    // removing it later subtracts that price per unit.
                    listChoiceSupplement.add(new OptionItemOrder(-1,-1,optionItem.getiD(),optionItem.getName(),null,null,1,option.getIsBold(),optionItem.getPrice()));
                    
                    //Set Text
                    
                    String name=" 1 "+optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                    
                    priceSell = priceSell + optionItem.getPrice();
                    
                    //update button close text
                    
                    button_close.setText("Ajouter \n   "+printPriceSell());
                                   
                    
                              
                              //change style
                           
                          
                           
                             if(btnSupplement.getStyleClass().contains("option_cell")){
                               
                               btnSupplement.getStyleClass().remove("option_cell");
                           }
                           
                           if(btnSupplement.getStyleClass().contains("option_cell_base")){
                               
                               btnSupplement.getStyleClass().remove("option_cell_base");
                           }
                           
                            btnSupplement.setStyle("-fx-background-color: #f56123;");
                            btnSupplement.getStyleClass().add("option_cell_selectionned");
                            
                }   else if(number<option.getNumber_click()){ // option already selected
                    
                        
                        // getNumber_click is the group's cap on units per item. Below the cap, a
                        // click adds one unit. With a cap of 3, clicks take the count to 1, 2 and
                        // 3, and the fourth click reaches the removal branch.
                        number++;
                       
                        listChoiceSupplement.get(found).setNumberOption(number);
                        
                                  
                        // The price shown follows the count, not the stored price, so a count that
                        // started free still shows unit price times count.
                        String name = number+" "+optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice()*number);
                                  
                                  
                                  
                                  
                        btnSupplement.setText(name);
                                   
                                   
                                   
                                   
                                   // if 2 means first number = 1
                        if(number==2){
                            
                          
                                       
                           // Going from 1 to 2 with a stored price of 0 (first unit added by a
                           // long press) adds two unit prices, and both are then stored at the unit
                           // price. For example, at 1.50 that adds 3.00. Otherwise one more unit
                           // is added.
                           if(listChoiceSupplement.get(found).getPrice()==0){
                               
                               priceSell=priceSell+(2*optionItem.getPrice());
                               listChoiceSupplement.get(found).setPrice(optionItem.getPrice());
                           }else{
                                 priceSell=priceSell+(optionItem.getPrice());
                           }
                           
                        }else{
                            
                            
                             // From 2 to 3 and above, each click adds one unit price.
                             priceSell=priceSell+(optionItem.getPrice());
                            
                            
                      
                        }
                      
                      
                       
                      button_close.setText("Ajouter \n   "+printPriceSell());
                       
                       
                }else{
                   
                                // remove from list
                                
                                
                                
                                // return style to old default
                                
                             
                           
                           btnSupplement.getStyleClass().remove("option_cell_selectionned");
                         
                           // At the cap, a click removes the selection and brings back the
                           // unselected look. A group without a color gets a fixed inline
                           // background and option_cell.
                           if(option.getColor()!=null){
                               
                      
                                
                        
                            String[] tabColor = option.getColor().split(",");


                            Color color = new Color(Integer.parseInt(tabColor[0]),Integer.parseInt(tabColor[1]),Integer.parseInt(tabColor[2]));

                            String hex = Integer.toHexString(color.getRGB() & 0xffffff);
                            if (hex.length() < 6) {
                                int length = 6 - hex.length();
                                for(int h=0;h<length;h++){
                                    hex = "0" + hex;
                                }

                            }
                            hex = "#" + hex;
                               
                            
                                btnSupplement.setStyle("-fx-background-color: " + hex +";");
                                btnSupplement.getStyleClass().add("option_cell_base");
                                
                               
                            }else{
                                
                                 btnSupplement.setStyle("-fx-background-color: #000000;");
                                 btnSupplement.getStyleClass().add("option_cell");
                            }
                           
                    // This subtracts the count times the stored price, so free units take nothing
                    // off. For example, 3 units stored at 1.00 take 3.00 off. It must read the
                    // entry before the remove on the next line.
                    priceSell = priceSell - (number*listChoiceSupplement.get(found).getPrice());
                           listChoiceSupplement.remove(found);
                         
                          

                    
                    button_close.setText("Ajouter \n   "+printPriceSell());
                     
                    // The plain text returns to the name and one unit price, as it was before the
                    // item was selected.
                    String name = optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                   
                   
                }
                           
                          
                           
                                  
                          }
                           // Runs after every release, long or short, so the summary always
                           // follows the list.
                           printName();
                          
                               
                           }
                       });
                       
                  
                 
                  
                
                   
                   
                    
                    if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                        btnSupplement.setPrefHeight(heightBtns[index]);
                    btnSupplement.setPrefWidth(widthBtns[index]);
                    panes[index].add(btnSupplement, column,row);
                    index++;
                    column=0;
                    row=0;
                   }else{
                          btnSupplement.setPrefHeight(heightBtns[index]);
                    btnSupplement.setPrefWidth(widthBtns[index]);
                    panes[index].add(btnSupplement, column,row);

                    if(row<numberRows[index]-1){
                        row++;
                    }else{
                        if(column<numberColumns[index]-1){
                            row=0;
                            column++;
                        }
                    }
                   }
                   }
                    
                  
              }
              
              }
              
                                
             
            
            
             
              // Each carte adds a title cell, then for each of its items a toggle button followed
              // by that item's ingredient and supplement cells. An item's customisations therefore
              // sit right after it in fill order.
              for(CarteOrderInfo plat:plats){
                        
                          // Same query as the counting pass, so the number of placed item cells
                          // matches the count.
                          List<ProductInfoExt> itemsPlat = dlSales.getProductsByPlat(plat.getId());
                         
                            
                                   Label labelTitle = new Label(plat.getName());
                                   
                                   labelTitle.getStyleClass().add("label_title");
                                   
                                   labelTitle.setAlignment(Pos.CENTER);
                                 
                                  
                                  if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                                      labelTitle.setPrefHeight(heightBtns[index]);
                                      labelTitle.setPrefWidth(widthBtns[index]);
                                      panes[index].add(labelTitle, column,row);
                                      index++;
                                      column=0;
                                      row=0;
                                  }else{
                                      labelTitle.setPrefHeight(heightBtns[index]);
                                        labelTitle.setPrefWidth(widthBtns[index]);
                                        panes[index].add(labelTitle, column,row);

                                      if(row<numberRows[index]-1){
                                          row++;
                                      }else{
                                          if(column<numberColumns[index]-1){
                                              row=0;
                                              column++;
                                          }
                                      }
                                  }
                                  
                                  
                                  
                                  
                                 
                                  
                                    //adding a button to a grid pane
                                 
                                 
                                 
                                 
                                 
                                 
                                 
                                     
                                 
                                 for(ProductInfoExt itemPlat:itemsPlat){
                                     
                                     
                                      // Toggle button for one carte item. Its label and style
                                      // depend on whether listProducts already holds the product.
                                      Button btnItem = new Button();
                       
                        
                      
                       
                              btnItem.setWrapText(true);
                              
                            
                                   if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                                       btnItem.setPrefHeight(heightBtns[index]);
                                   btnItem.setPrefWidth(widthBtns[index]);
                                   panes[index].add(btnItem, column,row);
                                   index++;
                                   column=0;
                                   row=0;
                                  }else{
                                         btnItem.setPrefHeight(heightBtns[index]);
                                   btnItem.setPrefWidth(widthBtns[index]);
                                   panes[index].add(btnItem, column,row);

                                   if(row<numberRows[index]-1){
                                       row++;
                                   }else{
                                       if(column<numberColumns[index]-1){
                                           row=0;
                                           column++;
                                       }
                                   }
                                  }
                                   
                             
                          int number=  0;
                      
                           String name="";
                           
                           int foundProduct  = -1;
                           
                           
                           
                           
                           // Matched by product id only, with the last match winning, so a
                           // restored entry from another carte with the same product also marks
                           // this button.
                           for(int i=0;i<listProducts.size();i++){
                              if(listProducts.get(i).getIdProduct()==itemPlat.getID()){
                                  foundProduct=i;
                                 
                                  number=listProducts.get(i).getNumberProduct();
                              }
                          }
                                       
                                    
                          
                              if(foundProduct==-1){
                                  
                                  // if no selection
                                  
                                  
                                
                                  
                                  btnItem.getStyleClass().add("item_cell");
                     
                           
                               // The price line appears only when the item's price is above zero.
                               // A selected item with a count above 1 shows the count and price
                               // times count.
                               if(itemPlat.getPriceSell()>0){
                                  name+=itemPlat.getName() + "\n"+ Formats.CURRENCY.formatValue(itemPlat.getPriceSell());
                                }else{
                                  name+=itemPlat.getName();
                              }
                               btnItem.setText(name);    
                              }else{
                                
                                  btnItem.getStyleClass().add("option_cell_selectionned");
                                  if(number>1){
                               
                               name+=number+" ";
                           }
                                  
                                   if(itemPlat.getPriceSell()>0){
                                  name+=itemPlat.getName() + "\n"+ Formats.CURRENCY.formatValue(itemPlat.getPriceSell()*number);
                            }else{
                                  name+=itemPlat.getName();
                              }
                                   
                                    btnItem.setText(name);
                              }
                                   
                                   
                                   
                                      // An item with an image path gets a picture read from
                                      // images/products under the user's home directory. A missing
                                      // file leaves the button with text only.
                                      if(itemPlat.getPath()!=null){

                                     File image = new File(new File(System.getProperty("user.home")),"images/products/"+itemPlat.getPath());

                                     if(image.exists()){

                                         // Loaded at 30 by 30 pixels, without keeping the aspect
                                         // ratio and without smoothing, since the last two
                                         // constructor arguments are false.
                                         Image imageFX = new Image(image.toURI().toString(),30.0,30.0,false, false);

                                         btnItem.setGraphic(new ImageView(imageFX));

                                     }




                                 }


                                   
                             
                                   // Toggles the item in listProducts. Adding stores the carte id
                                   // and name, the item id and name, count 1, the item's price and
                                   // its printer id, and adds that price to priceSell. Removing
                                   // subtracts one item price, whatever count a restored entry
                                   // had.
                                   btnItem.setOnAction(new EventHandler<ActionEvent>(){
                   
                    @Override
                   public void handle(ActionEvent event) {
                        
            
            
            // if product not found
                       
                          int foundProduct  = -1;
                          for(int i=0;i<listProducts.size();i++){
                              if(listProducts.get(i).getIdProduct()==itemPlat.getID()){
                                  foundProduct=i;
                              }
                          }
                          
                          
                          
                          
                              if(foundProduct==-1){
                                  
                                  // if no selection
                                  
                                  
                                
                                  
                                  btnItem.getStyleClass().remove("item_cell");
                                  
                                  btnItem.getStyleClass().add("option_cell_selectionned");
                      // add to list
                      
                      
                      
                   
                    
                       listProducts.add(new  ProductTicket(plat.getId(),plat.getName(),itemPlat.getID(),itemPlat.getName(), 1 , itemPlat.getPriceSell(),itemPlat.getPrinterID()));
                       
                       
                       
                       
                     String name="";

                       name +=" 1 "+itemPlat.getName();
                       if(itemPlat.getPriceSell()>0){
                                  name+= "\n"+Formats.CURRENCY.formatValue(itemPlat.getPriceSell());
                            }
                         
                           btnItem.setText(name);
                     
                      
                      
                      // For example, a priceSell of 12.00 with a 3.50 item becomes 15.50, and the
                      // close button shows 15.50 times quantity.
                      priceSell = priceSell + itemPlat.getPriceSell();
                      
                      button_close.setText("Ajouter \n   "+printPriceSell());
                  
                      
                      
                          }else{
                              
                              // if exist
                              
                              listProducts.remove(foundProduct);
                              
                            
                              // Removing an item leaves its supplements in listChoiceSupplement.
                              // Terminer later drops every supplement whose product is no longer
                              // selected and takes its price off.
                              btnItem.getStyleClass().remove("option_cell_selectionned");
                              
                              btnItem.getStyleClass().add("item_cell");
                             
                                   priceSell = priceSell - itemPlat.getPriceSell();
                      
                   
                              
                              button_close.setText("Ajouter \n   "+printPriceSell());
                              
                              String name="";

                              
                                if(itemPlat.getPriceSell()>0){
                                  name+=itemPlat.getName() + "\n"+ Formats.CURRENCY.formatValue(itemPlat.getPriceSell());
                                }else{
                                  name+=itemPlat.getName();
                              }
                              btnItem.setText(name);
                              
                              
                          }
                      
                              
                               printName();  
                               

                   }                                       
                        

                });
                 
                 
                                   
                       
                  
                 
                  
                
                   
                   
                   
                                     
                                     
                                     
                                          

                                     // Each item's own groups and ingredients are queried here so
                                     // their cells can follow the item's button.
                                     List<SupplementInfo> optionsProduct = dlSales.getSupplementsByProduct(itemPlat.getID());
                                     
                                     
                                     List<SupplementItemInfo> ingredientsItem = dlSales.getIngredientsByProducts(itemPlat.getID());
                                     
                                      // As with the main product, the title is placed only when
                                      // the item has ingredients, while its cell was reserved
                                      // regardless.
                                      if(ingredientsItem.size()>0){
                                          
                                              Label labelTitleIngredient = new Label("Ingredients");
                                              labelTitleIngredient.setAlignment(Pos.CENTER);
                                              labelTitleIngredient.getStyleClass().add("label_title");
                                          
                                            if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                                                       labelTitleIngredient.setPrefHeight(heightBtns[index]);
                                                       labelTitleIngredient.setPrefWidth(widthBtns[index]);
                                                       panes[index].add(labelTitleIngredient, column,row);
                                                       index++;
                                                       column=0;
                                                       row=0;
                                              }else{
                                                     labelTitleIngredient.setPrefHeight(heightBtns[index]);
                                                       labelTitleIngredient.setPrefWidth(widthBtns[index]);
                                                       panes[index].add(labelTitleIngredient, column,row);

                                                       if(row<numberRows[index]-1){
                                                           row++;
                                                       }else{
                                                           if(column<numberColumns[index]-1){
                                                               row=0;
                                                               column++;
                                                           }
                                                       }
                                              }
                                              
                                              

                                             
                                              
                                            
                                            
                                             
                                              
                                              for(SupplementItemInfo ingredient:ingredientsItem){
                                                  
                                                  
                                                  Button btnIngredient = new Button(ingredient.getName());
                                                  
                                                    if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                                                        btnIngredient.setPrefHeight(heightBtns[index]);
                                                       btnIngredient.setPrefWidth(widthBtns[index]);
                                                       panes[index].add(btnIngredient, column,row);
                                                       index++;
                                                       column=0;
                                                       row=0;
                                                  }else{
                                                        btnIngredient.setPrefHeight(heightBtns[index]);
                                                       btnIngredient.setPrefWidth(widthBtns[index]);
                                                       panes[index].add(btnIngredient, column,row);

                                                       if(row<numberRows[index]-1){
                                                           row++;
                                                       }else{
                                                           if(column<numberColumns[index]-1){
                                                               row=0;
                                                               column++;
                                                           }
                                                       }
                                                  }
                                                  
                                                  
                                                  // Keyed on carte id, item id and ingredient id, so
                                                  // the same ingredient on different items, or on the
                                                  // main product, is tracked separately.
                                                  int found=-1;
                      
                                                  for(int i=0;i<listChoiceIngredient.size();i++){
                                                      if(listChoiceIngredient.get(i).getIdCarte()==plat.getId() && listChoiceIngredient.get(i).getIdProduct()==itemPlat.getID() && listChoiceIngredient.get(i).getSupplement()==ingredient.getiD()){
                                                          found=i;
                                                      }
                                                  }

                                                  

                                                      

                                                      if(found!=-1){

                                                          btnIngredient.getStyleClass().add("option_cell_selectionned");
                                                          btnIngredient.setText("Sans " +ingredient.getName());
                                                      }else{

                                                          btnIngredient.getStyleClass().add("option_cell");

                                                      }
                                                  
                                                  
                                                // Ingredient removals on a carte item are recorded
                                                // whether or not the item itself is selected, and
                                                // Terminer leaves them in place.
                                                btnIngredient.setOnAction(new EventHandler<ActionEvent>(){
               
                            @Override
                           public void handle(ActionEvent event) {
                                  
                           int found = -1;
                          for(int i=0;i<listChoiceIngredient.size();i++){
                              if(listChoiceIngredient.get(i).getIdCarte()==plat.getId() && listChoiceIngredient.get(i).getIdProduct()==itemPlat.getID() && listChoiceIngredient.get(i).getSupplement()==ingredient.getiD()){
                                  found=i;
                              }
                          }

                                  if(found==-1){

                                      // Unlike main-product removals, these entries carry the item
                                      // and carte names for display.
                                      listChoiceIngredient.add(new ItemOrderInfo(plat.getId(), itemPlat.getID(), ingredient.getiD(), ingredient.getName(),itemPlat.getName(),plat.getName()));

                                      btnIngredient.setText("Sans " +ingredient.getName());

                                      btnIngredient.getStyleClass().remove("option_cell");

                                      btnIngredient.getStyleClass().add("option_cell_selectionned");

                                  }else{

                                      btnIngredient.setText(ingredient.getName());



                                      btnIngredient.getStyleClass().remove("option_cell_selectionned");

                                      btnIngredient.getStyleClass().add("option_cell");

                                      listChoiceIngredient.remove(found);

                                  }

                               printName();

                            }

                    });
                                                  
                                                  
                                              }
                                              
                                             
                                              
                                              
                                          }
                                       
                                     
                                     
                                     
                                     
                                     // Each group of the item gets a title and one cell per
                                     // supplement item, using the same color, text and click rules
                                     // as the main product's groups, with entries keyed by carte
                                     // and item ids.
                                     if(optionsProduct.size()>0){
                                 
                  
                 
                  
                  for(SupplementInfo option:optionsProduct){
                      
                    List<SupplementItemInfo> optionsItem = dlSales.getSuppelementsItem(option.getiD());
                          
                     
                    
                    Label labelTitleOptions = new Label(option.getName());
                    
                    labelTitleOptions.getStyleClass().add("label_title_option");
                    
                     // Same color-string conversion as for the main product's group titles, with
                     // the same exceptions for malformed values.
                     if(option.getColor()!=null){
                         
                         String[] tabColor = option.getColor().split(",");
                         
                         
                         Color color = new Color(Integer.parseInt(tabColor[0]),Integer.parseInt(tabColor[1]),Integer.parseInt(tabColor[2]));
        
                         String hex = Integer.toHexString(color.getRGB() & 0xffffff);
                        if (hex.length() < 6) {
                          int length = 6 - hex.length();
                          for(int h=0;h<length;h++){
                              hex = "0" + hex;
                          }
                             
                          }
                        hex = "#" + hex;
                         
                        
                         labelTitleOptions.setStyle("-fx-background-color: " + hex +";");
                         
                     }else{
                         
                          
                         labelTitleOptions.getStyleClass().add("title_supplements");
                         
                     }
                     
                     
                    
                    labelTitleOptions.setAlignment(Pos.CENTER);
                   
                   
                  
                     if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                        labelTitleOptions.setPrefHeight(heightBtns[index]);
                    labelTitleOptions.setPrefWidth(widthBtns[index]);
                    panes[index].add(labelTitleOptions, column,row);
                    index++;
                    column=0;
                    row=0;
                   }else{
                          labelTitleOptions.setPrefHeight(heightBtns[index]);
                    labelTitleOptions.setPrefWidth(widthBtns[index]);
                    panes[index].add(labelTitleOptions, column,row);

                    if(row<numberRows[index]-1){
                        row++;
                    }else{
                        if(column<numberColumns[index]-1){
                            row=0;
                            column++;
                        }
                    }
                   }
                   
                   
                      //adding a button to a grid pane
                   
                   
                   for(SupplementItemInfo optionItem:optionsItem){
                       
                       Button btnSupplement = new Button();
                       
                       
                      
                       
                      btnSupplement.setWrapText(true);
                        
                       
                       //check if option is already selected
                       
                       int foundOption=-1;
                       int numberOption=0;
                       
                       // Keyed on carte id, item id and supplement id. The last match and its
                       // count decide the initial look.
                       for(int i=0;i<listChoiceSupplement.size();i++){
                           
                           if(listChoiceSupplement.get(i).getIdCarte()==plat.getId() && listChoiceSupplement.get(i).getIdProduct()==itemPlat.getID() && listChoiceSupplement.get(i).getSupplement()==optionItem.getiD() ){
                               foundOption=i;
                              
                               numberOption=listChoiceSupplement.get(i).getNumberOption();
                           }
                       }
                        
                       
                       String nameOption="";
                       
                       
                       // Text and style follow the same rules as main-product supplements: plain
                       // name and unit price when unselected, count and unit price times count
                       // when selected.
                       if(foundOption==-1){
                           
                           
             //  not selection options
                           
                      
                            if(option.getColor()!=null){
                         
                               String[] tabColor = option.getColor().split(",");


                               Color color = new Color(Integer.parseInt(tabColor[0]),Integer.parseInt(tabColor[1]),Integer.parseInt(tabColor[2]));

                               String hex = Integer.toHexString(color.getRGB() & 0xffffff);
                              if (hex.length() < 6) {
                                int length = 6 - hex.length();
                                for(int h=0;h<length;h++){
                                    hex = "0" + hex;
                                }

                                }
                              hex = "#" + hex;
                               

                             
                                btnSupplement.setStyle("-fx-background-color: " + hex +";");
                            
                               btnSupplement.getStyleClass().add("option_cell_base");
                               
                               
                           }else{
                               btnSupplement.getStyleClass().add("option_cell");
                           }
                          
                           
                           
                           nameOption+=optionItem.getName() + "\n" +Formats.CURRENCY.formatValue(optionItem.getPrice());
                           
                           btnSupplement.setText(nameOption);
                           
                       }else{
                           
                           //change style
                           
                           btnSupplement.getStyleClass().add("option_cell_selectionned");
                           
                           if(numberOption>1){
                               
                               nameOption+=numberOption+" ";
                           }
                           
                     
                          
                           nameOption+=optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice()*numberOption);
                           
                           btnSupplement.setText(nameOption);
                       }
                       
                       
                       
                       
                       
                       
                       //add event setOnMousePressed to option button
                       
                       btnSupplement.setOnMousePressed(new EventHandler<MouseEvent>() {
                           
                           
                           @Override
                           public void handle(MouseEvent event) {
                               
                              // Writes the same shared press-time field that the main-product
                              // supplement buttons use.
                              pressedTime=new Date();
                            
                             
                               
                           }
                       });
                       
                       
                       
                       
                       
                       
                        btnSupplement.setOnMouseReleased(new EventHandler<MouseEvent>() {
                           
                           @Override
                           public void handle(MouseEvent event) {
                               
                              
                                
                               // Same threshold as for the main product: 1000 ms or more counts as
                               // a long press.
                               timeClicked=new Date().getTime()-pressedTime.getTime();
                              
                              if(timeClicked>=1000){ // click on long
                                  
                        
                                  
                                  
                             int found=-1;
                             int number=0;
                             
                             // get supplement if already found
                           
                           
                           for(int i=0;i<listChoiceSupplement.size();i++){
                               if(listChoiceSupplement.get(i).getIdCarte()==plat.getId() && listChoiceSupplement.get(i).getIdProduct()==itemPlat.getID() && listChoiceSupplement.get(i).getSupplement()==optionItem.getiD()){
                                       
                                       found=i;
                                       
                                       number =listChoiceSupplement.get(i).getNumberOption();
                               }
                           }
                           
                           
                      
                          
                    // if option not found          
                           
                        if(found==-1){ // not found 
                            
                            
                            // A free unit can be added only when the carte item itself is in
                            // listProducts. Otherwise the long press changes nothing, except the
                            // summary refresh at the end.
                            int foundProduct=-1;
                            
                            
                            
                            // check if product is selected
                            
                            for(int i=0;i<listProducts.size();i++){
                                if(listProducts.get(i).getIdProduct()==itemPlat.getID()){
                                    
                                    foundProduct=i;
                                }
                            }
                            
                            // The entry records carte and item ids and names, count 1 and a stored
                            // price of 0.0, so priceSell is unchanged.
                            if(foundProduct!=-1){ // is exist
                                
                                //add supp for already product
                   
                    
                    listChoiceSupplement.add(new OptionItemOrder(plat.getId(),itemPlat.getID(),optionItem.getiD(),optionItem.getName(),itemPlat.getName(),plat.getName(),1, option.getIsBold(),0.0));
                    
                    //Set Text
                    
                    String name=" 1 "+optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                    
                    button_close.setText("Ajouter \n  "+printPriceSell());
                    
                    //change style
                    
                    if(btnSupplement.getStyleClass().contains("option_cell")){
                        
                        btnSupplement.getStyleClass().remove("option_cell");
                    }
                    
                    if(btnSupplement.getStyleClass().contains("option_cell_base")){
                        
                        btnSupplement.getStyleClass().remove("option_cell_base");
                    }
                    
                    btnSupplement.setStyle("-fx-background-color: #f56123;");
                    btnSupplement.getStyleClass().add("option_cell_selectionned");
                    
                    
                                   
                }                             
                            
                           
                           
                  }else if(number==1){ // option selected once
                    
                        // Same rule as for the main product: a single paid unit becomes free and
                        // one unit price is taken off. An already free unit changes nothing.
                        if(listChoiceSupplement.get(found).getPrice()!=0){
                          priceSell = priceSell - optionItem.getPrice();
                      }
                  

                    
                    
                    button_close.setText("Ajouter \n   "+printPriceSell());
                    
                    listChoiceSupplement.get(found).setNumberOption(1);
                    listChoiceSupplement.get(found).setPrice(0.0);
                    
                      String name=" 1 "+optionItem.getName() + "\n"+ Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                    
                   
                }else{
                    
                    // More than one unit: the whole count times the unit price is taken off and
                    // one free unit is left. For example, 2 units at 1.25 take 2.50 off.
                    priceSell = priceSell - number*optionItem.getPrice();
                    
                    
                    button_close.setText("Ajouter \n   "+printPriceSell());
                    
                    listChoiceSupplement.get(found).setNumberOption(1);
                    listChoiceSupplement.get(found).setPrice(0.0);
                    
                      String name=" 1 "+optionItem.getName() + "\n"+ Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                }
                   
                
                     
                              }else{
                                  
                                 
                                 
                                  // if single click
                                  
                                   // get supplement if already found
                          int found=-1;
                             int number=0;
                           
                           
                           for(int i=0;i<listChoiceSupplement.size();i++){
                               if(listChoiceSupplement.get(i).getIdCarte()==plat.getId() && listChoiceSupplement.get(i).getIdProduct()==itemPlat.getID() && listChoiceSupplement.get(i).getSupplement()==optionItem.getiD()){
                                       
                                       found=i;
                                       
                                       number =listChoiceSupplement.get(i).getNumberOption();
                               }
                           }
                           
                           
                           
                           
                           
                            // The item's selection state is checked once here and applies to the
                            // add and increment branches below.
                            int foundProduct=-1;
                            
                            
                            
                            // check if product is selected
                            
                            for(int i=0;i<listProducts.size();i++){
                                if(listProducts.get(i).getIdProduct()==itemPlat.getID()){
                                    
                                    foundProduct=i;
                                }
                            }
                            
                            
                           
                          
             // if options not found          
                           
                          if(found==-1){ // not found 









               
                
             // Adding a paid unit needs the carte item to be selected. Otherwise the click leaves
             // the list, price and button unchanged.
             if(foundProduct!=-1){
                    
                    listChoiceSupplement.add(new OptionItemOrder(plat.getId(),itemPlat.getID(),optionItem.getiD(),optionItem.getName(),itemPlat.getName(),plat.getName(),1,option.getIsBold(),optionItem.getPrice()));
                    
                    //Set Text
                    
                    String name=" 1 "+optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                    
                    priceSell = priceSell + optionItem.getPrice();
                    
                    //update button close text
                    
                    button_close.setText("Ajouter \n   "+printPriceSell());
                                   
                    
                              
                              //change style
                           
                          
                           
                             if(btnSupplement.getStyleClass().contains("option_cell")){
                               
                               btnSupplement.getStyleClass().remove("option_cell");
                           }
                           
                           if(btnSupplement.getStyleClass().contains("option_cell_base")){
                               
                               btnSupplement.getStyleClass().remove("option_cell_base");
                           }
                           
                            btnSupplement.setStyle("-fx-background-color: #f56123;");
                            btnSupplement.getStyleClass().add("option_cell_selectionned");
                                   }
                }   else if(number<option.getNumber_click()){ // option already selected

                               // Increments also need the item to be selected. The count-2 rule
                               // below matches the main product's: from a free unit, two unit
                               // prices are added and the real price is stored.
                               if(foundProduct!=-1){

                                   number++;

                                   listChoiceSupplement.get(found).setNumberOption(number);


                                   String name = number+" "+optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice()*number);




                                   btnSupplement.setText(name);




                                   // if 2 means first number = 1
                                   if(number==2){





                                      if(listChoiceSupplement.get(found).getPrice()==0){

                                          priceSell=priceSell+(2*optionItem.getPrice());
                                          listChoiceSupplement.get(found).setPrice(optionItem.getPrice());
                                      }else{
                                            priceSell=priceSell+(optionItem.getPrice());
                                      }

                                   }else{




                                        priceSell=priceSell+(optionItem.getPrice());



                                   }



                                 button_close.setText("Ajouter \n   "+printPriceSell());
                               }
                }else{
                   
                                // remove from list
                                
                                
                                
                                // return style to old default
                                
                             
                           
                           btnSupplement.getStyleClass().remove("option_cell_selectionned");
                         
                           // Removal at the cap does not look at whether the item is selected, so
                           // a supplement of an unselected item can still be cleared.
                           if(option.getColor()!=null){
                               
                      
                                
                        
                            String[] tabColor = option.getColor().split(",");


                            Color color = new Color(Integer.parseInt(tabColor[0]),Integer.parseInt(tabColor[1]),Integer.parseInt(tabColor[2]));

                            String hex = Integer.toHexString(color.getRGB() & 0xffffff);
                            if (hex.length() < 6) {
                                int length = 6 - hex.length();
                                for(int h=0;h<length;h++){
                                    hex = "0" + hex;
                                }

                            }
                            hex = "#" + hex;
                               
                            
                              btnSupplement.setStyle("-fx-background-color: " + hex +";");
                           
                                btnSupplement.getStyleClass().add("option_cell_base");
                                
                               
                            }else{
                                
                                 btnSupplement.setStyle("-fx-background-color: #000000;");
                                 btnSupplement.getStyleClass().add("option_cell");
                            }
                           
                    // Count times stored price, read before the entry is removed. Free units
                    // subtract nothing.
                    priceSell = priceSell - (number*listChoiceSupplement.get(found).getPrice());
                           listChoiceSupplement.remove(found);
                         
                          

                    
                    button_close.setText("Ajouter \n   "+printPriceSell());
                     
                    String name = optionItem.getName() + "\n"+Formats.CURRENCY.formatValue(optionItem.getPrice());
                              
                    btnSupplement.setText(name);
                   
                   
                }
                           
                          
                           
                                  
                          }
                           // Refreshes the summary after every release on a carte-item supplement.
                           printName();
                          
                               
                           }
                       });
                       

                  
                 
                  
               
                   
                   
                    
                    // Same placement step as every other cell, run after the handlers are
                    // attached.
                    if(row==numberRows[index]-1 && column==numberColumns[index]-1){
                        btnSupplement.setPrefHeight(heightBtns[index]);
                    btnSupplement.setPrefWidth(widthBtns[index]);
                    panes[index].add(btnSupplement, column,row);
                    index++;
                    column=0;
                    row=0;
                   }else{
                          btnSupplement.setPrefHeight(heightBtns[index]);
                    btnSupplement.setPrefWidth(widthBtns[index]);
                    panes[index].add(btnSupplement, column,row);

                    if(row<numberRows[index]-1){
                        row++;
                    }else{
                        if(column<numberColumns[index]-1){
                            row=0;
                            column++;
                        }
                    }
                   }
                   }
                   
                  
              }
              
              }
                                  
                             
                                     
                                     
                                      
                                 }
                                      
                         
                
            
              }
            // fill the remaining cells of the last page with empty buttons
            while( index<numberPage && (numberRows[index] >= row+1) && (numberColumns[index] >= column+1 ) ) {
             
                            
                    // Empty buttons pad the page the cursor is on, from the cursor to its
                    // bottom-right cell, so every grid keeps its full square. When the last
                    // placement filled a page exactly, index equals numberPage and the loop does
                    // not run.
                    Button btn = new Button();
                    
                    
                    
                    // Filler buttons get no handler, so clicking them does nothing.
                    btn.getStyleClass().add("option_cell");
                    
                    btn.setPrefHeight(heightBtns[index]);
                    btn.setPrefWidth(widthBtns[index]);
                    panes[index].add(btn, column,row);
                    if(row<numberRows[index]-1){
                        row++;
                    }else{
                        if(column<numberColumns[index]-1){
                            row=0;
                            column++;
                        }else{
                            break;
                        }
                    }
                    
                   
                    
                    
            }
            
            
            
            
            // check if lists are empty or not and display interface
            
            if(ingredients.size()==0 && options.size()==0 && plats.size()==0){
               
                // With nothing to choose, only the comment view is shown. callOptions stays false,
                // so the promo and comment toggles never switch to the pages, which hold only
                // filler.
                lastView="comments";
                
                callOptions=false;
                grid_main.getChildren().clear();
                
                grid_main.add(grid_comment, 0, 0);
               
            }else{
                
          
                // Otherwise page 0 is shown with previous disabled. Next is disabled too when
                // there is only one page.
                lastView="options";
                
                callOptions=true;
                
                grid_main.getChildren().clear();
                
                page=0;
                
                grid_main.add(panes[page],0,0);
                
                // disable back
                
                btn_previous.setDisable(true);
                
                // disable next
                
                if(numberPage==1){
                   next_btn.setDisable(true); 
                }
               
                
                // Shows the selections restored from the caller's lists right away.
                printName();
            }
            
             
           
        } catch (BasicException ex) {
            // The exception is only logged. The window stays open with whatever was built before
            // the failing lookup.
            Logger.getLogger(popUpOptionControllerNew.class.getName()).log(Level.SEVERE, null, ex);
        }
        
       
      
      
    }
    
     /**
      * Confirms the pop-up. It saves the note, drops supplements of carte items that are no longer
      * selected, checks group and carte limits, and closes the stage only when every check passes.
      * Otherwise it shows error notifications and leaves the window open so the user can correct
      * the choices and press again.
      */
     public void  Terminer(){
          
         try {    
         
              
             
                
             // The note is read only here, so a value typed and then abandoned through close is
             // not kept.
             noteValue=note.getText();
             
              
              // All flags start true on every call, so a new attempt after corrections is judged
              // only on the current choices.
              valid=true;
              
              
              validMax=true;
              
              
              validMin=true;
              
           
              validMaxPlat=true;
              
              // Entries are collected first and removed after the loop, because removing from
              // listChoiceSupplement during its for-each loop would throw
              // ConcurrentModificationException.
              List<OptionItemOrder> listOptionDelete =  new ArrayList<>();
              
              
             for(OptionItemOrder supplement:listChoiceSupplement){
                 
                 
                 // drop options whose product is no longer selected
          
                 
             if(supplement.getIdProduct()!=-1 ){

                 
                 // Only carte-item supplements are checked here, matched against listProducts by
                 // product id. Main-product supplements have idProduct -1 and are kept.
                 int foundProduct = -1;
                 
                 for(int i=0;i<listProducts.size();i++){
                      
                     if(listProducts.get(i).getIdProduct()==supplement.getIdProduct()){
                         foundProduct=i;
                     }
                 }
                 
                 if(foundProduct==-1){
                       // For example, 2 units stored at 1.00 on a deselected item take 2.00 off
                       // priceSell. Free units take nothing off.
                       priceSell-= supplement.getNumberOption()*supplement.getPrice();
                     listOptionDelete.add(supplement);
                 }
                 
            }
             }
             
             
              // Removed by object, after the loop, so the prices above are subtracted only once
              // per entry.
              for(OptionItemOrder option:listOptionDelete){
                     listChoiceSupplement.remove(option);
                 }
                 
              
              
              // check nbre min et max des options
              
              
              for( SupplementInfo option:options){
                 
                  
                
                  // Only the main product's groups are checked, and only those whose
                  // getHas_options is true.
                  if(option.getHas_options()){// check if option has option
                      
                      
                      
                     
                      
                      // Sums the unit counts of every chosen supplement whose database record
                      // points to this group. Carte-item entries are counted too when their
                      // supplement belongs to this group, because only the group id is compared.
                      int number  =0;
                      for(OptionItemOrder supplement:listChoiceSupplement){
                              
                            // One database lookup per chosen supplement, repeated for each checked
                            // group.
                            SupplementItemInfo optionDB= dlSales.getSuppelementById(supplement.getSupplement());
                          
                          
      
                              if(optionDB.getId_supplement()==option.getiD()){
                                 
                                  number+=supplement.getNumberOption();

                              }



                          }
                      
                      
                      
                      // For example, with a minimum of 1 and a maximum of 2, a total of 0 clears
                      // validMin, 3 clears validMax, and 1 or 2 passes.
                      if(number<option.getMin_options()){
                          valid=false;
                          validMin=false;
                      }
                      
                      if(number>option.getMax_options()){
                          valid=false;
                          validMax=false;
                      }
                      
                      
                      
                  }
                  
                  
              }
              
              
              // check plat
              
             for(CarteOrderInfo plat: plats){
                 
                 // Counts the selected items whose carte id matches. Only the upper limit
                 // getNumber_carte is enforced; there is no minimum.
                 int number  =0;
                 
                 for(ProductTicket item:listProducts){
                     
        
                     if(item.getIdCarte()==plat.getId()){
                         
                         number++;
                     }
                  }
                 
                 // For example, a limit of 2 with three selected items of that carte fails.
                 if(number>plat.getNumber_carte()){
                     validMaxPlat=false;
                     valid=false;
                     
                 }
                 
             }
             
             
             
             
              
              // Only a fully valid result closes the window. valid stays true, so getResult
              // reports the choices as confirmed.
              if(valid==true){
                  stage.close();
              }else{
                  
                  
                  // The three group messages cover both limits broken, only the minimum broken and
                  // only the maximum broken. Each NotifyWindow gets a fresh JFrame.
                  if(validMin==false && validMax==false) {
                            new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION, "merci de prendre en consédiration le nombre minimum et maximum des option.", 1500, NPosition.TOP_RIGHT);
                     
                  }
                  
                  if(validMin==false && validMax==true) {
                      new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION, "merci de sélectionner le nombre minimum des options.", 1500, NPosition.TOP_RIGHT);
                      
                  }
                  
                  
                  if(validMin==true && validMax==false){
                      new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION, "merci de ne pas dépasser le nombre maximum des options.", 1500, NPosition.TOP_RIGHT);
                      
                  }
                  
                 // The carte message is independent of the group messages and can appear together
                 // with any of them.
                 if(validMaxPlat==false){
                     new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION, "merci de ne pas dépasser le nombre maximum des produits.", 1500, NPosition.TOP_RIGHT);
                 }
                  
                  
              }
          } catch (BasicException ex) {
            Logger.getLogger(popUpOptionControllerNew.class.getName()).log(Level.SEVERE, null, ex);
        }
                
         
        
    }
     
     /**
      * Cancels the pop-up. valid false tells a caller reading getResult that the choices were not
      * confirmed, but the lists edited by clicks are the caller's own objects and keep those
      * edits.
      */
     public void close(){
         valid=false;
         stage.close();
     }
     
     
     /**
      * Toggles the 5 discount. Pressing it while 5 is selected goes back to 0 and unmarks only
      * this button. Otherwise 5 becomes the value, this button is marked selected and the other
      * five are set back to btn_order. For example, from 10, pressing 5 leaves 5 selected and 10
      * plain.
      */
     public void loadDiscount5(){
         
         
         
         
         
         
         // The style changes are guarded by contains checks because a JavaFX style-class list
         // accepts duplicates and remove drops only one copy. The guards keep each class present
         // at most once.
         if(discountValue==5){
              
              discountValue=0;
             if(discount5.getStyleClass().contains("btn_discount_selected")){
              
              
            discount5.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            // When the discount is turned off, no other button changes. The selection code gives
            // only one button the selected class at a time, so the others already carry btn_order.
            if(!discount5.getStyleClass().contains("btn_order")){
              
            discount5.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
             
          }else{
            // The value is set before the restyling, so the field and the buttons agree once the
            // method returns.
            discountValue=5;  
            
         if(discount5.getStyleClass().contains("btn_order")){
              
              
            discount5.getStyleClass().remove("btn_order");
            
            
             
            
           
              
        
         }  
            
            if(!discount5.getStyleClass().contains("btn_discount_selected")){
              
            discount5.getStyleClass().add("btn_discount_selected");
            
             
            
           
              
        
         }
            
            
              if(discount10.getStyleClass().contains("btn_discount_selected")){
              
              
            discount10.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!discount10.getStyleClass().contains("btn_order")){
              
            discount10.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
             if(discount15.getStyleClass().contains("btn_discount_selected")){
              
              
            discount15.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
             
             
             
            
            if(!discount15.getStyleClass().contains("btn_order")){
              
            discount15.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            
            
            if(discount20.getStyleClass().contains("btn_discount_selected")){
              
              
            discount20.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
            
            
            if(!discount20.getStyleClass().contains("btn_order")){
              
            discount20.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            if(discount50.getStyleClass().contains("btn_discount_selected")){
              
              
            discount50.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
           
            
            if(!discount50.getStyleClass().contains("btn_order")){
              
            discount50.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            if(offert.getStyleClass().contains("btn_discount_selected")){
              
              
            offert.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!offert.getStyleClass().contains("btn_order")){
              
            offert.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
           }         
         
     }
     
     /**
      * Same toggle as loadDiscount5 for the value 10, with the same contains guards.
      */
     public void loadDiscount10(){
         
            
         
         
         // Pressing 10 again clears the discount to 0 and changes only this button.
         if(discountValue==10){
              
              discountValue=0;
             if(discount10.getStyleClass().contains("btn_discount_selected")){
              
              
            discount10.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!discount10.getStyleClass().contains("btn_order")){
              
            discount10.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
             
            
          }else{
         
            // Every other button, including 5, is set back to btn_order so only 10 shows as
            // selected.
            discountValue=10;  
            
            if(discount5.getStyleClass().contains("btn_discount_selected")){
              
              
            discount5.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!discount5.getStyleClass().contains("btn_order")){
              
            discount5.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
         if(discount10.getStyleClass().contains("btn_order")){
              
              
            discount10.getStyleClass().remove("btn_order");
            
            
             
            
           
              
        
         }  
            
            if(!discount10.getStyleClass().contains("btn_discount_selected")){
              
            discount10.getStyleClass().add("btn_discount_selected");
            
             
            
           
              
        
         }
            
            
          
            
            
             if(discount15.getStyleClass().contains("btn_discount_selected")){
              
              
            discount15.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
             
             
             
            
            if(!discount15.getStyleClass().contains("btn_order")){
              
            discount15.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            
            
            if(discount20.getStyleClass().contains("btn_discount_selected")){
              
              
            discount20.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
            
            
            if(!discount20.getStyleClass().contains("btn_order")){
              
            discount20.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            if(discount50.getStyleClass().contains("btn_discount_selected")){
              
              
            discount50.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
           
            
            if(!discount50.getStyleClass().contains("btn_order")){
              
            discount50.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            if(offert.getStyleClass().contains("btn_discount_selected")){
              
              
            offert.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!offert.getStyleClass().contains("btn_order")){
              
            offert.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
             
         }      
         
     }
    
     /**
      * Same toggle as loadDiscount5 for the value 15.
      */
     public void loadDiscount15(){
         
         
         
         
         
         // Pressing 15 again clears the discount to 0 and changes only this button.
         if(discountValue==15){
              
              discountValue=0;
             if(discount15.getStyleClass().contains("btn_discount_selected")){
              
              
            discount15.getStyleClass().remove("btn_discount_selected");
     
         }
              if(!discount15.getStyleClass().contains("btn_order")){
              
            discount15.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
             
          }else{
              
              // Any other previous value is replaced, and the other five buttons are reset to
              // btn_order.
              discountValue=15;
              
            if(discount5.getStyleClass().contains("btn_discount_selected")){
              
              
            discount5.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!discount5.getStyleClass().contains("btn_order")){
              
            discount5.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
              if(discount10.getStyleClass().contains("btn_discount_selected")){
              
              
            discount10.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
           
            
            if(!discount10.getStyleClass().contains("btn_order")){
              
            discount10.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
           
            
            
             if(discount15.getStyleClass().contains("btn_order")){
              
              
            discount15.getStyleClass().remove("btn_order");
            
            
             
            
           
              
        
         }
             
             
             
            
            if(!discount15.getStyleClass().contains("btn_discount_selected")){
              
            discount15.getStyleClass().add("btn_discount_selected");
            
             
            
           
              
        
         }
            
            
            
            
            
            if(discount20.getStyleClass().contains("btn_discount_selected")){
              
              
            discount20.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
            
            
            if(!discount20.getStyleClass().contains("btn_order")){
              
            discount20.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
           
            
            
            if(discount50.getStyleClass().contains("btn_discount_selected")){
              
              
            discount50.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
           
            
            if(!discount50.getStyleClass().contains("btn_order")){
              
            discount50.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            if(offert.getStyleClass().contains("btn_discount_selected")){
              
              
            offert.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!offert.getStyleClass().contains("btn_order")){
              
            offert.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }      
              
          }         
         
     }
     
     /**
      * Same toggle as loadDiscount5 for the value 20. A second press clears it to 0.
      */
     public void loadDiscount20(){
         
           
         
         
         
         
         
         if(discountValue==20){
              
              discountValue=0;
              
             if(discount20.getStyleClass().contains("btn_discount_selected")){
              
              
            discount20.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
           if(!discount20.getStyleClass().contains("btn_order")){
              
            discount20.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
              
                
             
          }else{
              
              discountValue=20;
              
            if(discount5.getStyleClass().contains("btn_discount_selected")){
              
              
            discount5.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!discount5.getStyleClass().contains("btn_order")){
              
            discount5.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
              if(discount10.getStyleClass().contains("btn_discount_selected")){
              
              
            discount10.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
           
            
            if(!discount10.getStyleClass().contains("btn_order")){
              
            discount10.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
           
            
            
             if(discount15.getStyleClass().contains("btn_discount_selected")){
              
              
            discount15.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
             
             
             
            
            if(!discount15.getStyleClass().contains("btn_order")){
              
            discount15.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            
            
            if(discount20.getStyleClass().contains("btn_order")){
              
              
            discount20.getStyleClass().remove("btn_order");
            
            
             
            
           
              
        
         }
            
            
            
            
            if(!discount20.getStyleClass().contains("btn_discount_selected")){
              
            discount20.getStyleClass().add("btn_discount_selected");
            
             
            
           
              
        
         }
            
            
            
            if(discount50.getStyleClass().contains("btn_discount_selected")){
              
              
            discount50.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
           
            
            if(!discount50.getStyleClass().contains("btn_order")){
              
            discount50.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            if(offert.getStyleClass().contains("btn_discount_selected")){
              
              
            offert.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!offert.getStyleClass().contains("btn_order")){
              
            offert.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }      
         
          }      
        
         
     }
    
     /**
      * Same toggle as loadDiscount5 for the value 50. A second press clears it to 0.
      */
     public void loadDiscount50(){
         
          
         
         if(discountValue==50){
              
              discountValue=0;
              
             if(discount50.getStyleClass().contains("btn_discount_selected")){
              
              
            discount50.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!discount50.getStyleClass().contains("btn_order")){
              
            discount50.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
              
              
              
          }else{
              
              discountValue=50;
         
         if(discount5.getStyleClass().contains("btn_discount_selected")){
              
              
            discount5.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!discount5.getStyleClass().contains("btn_order")){
              
            discount5.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
              if(discount10.getStyleClass().contains("btn_discount_selected")){
              
              
            discount10.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
           
            
            if(!discount10.getStyleClass().contains("btn_order")){
              
            discount10.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
           
            
            
             if(discount15.getStyleClass().contains("btn_discount_selected")){
              
              
            discount15.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
             
             
             
            
            if(!discount15.getStyleClass().contains("btn_order")){
              
            discount15.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            
            
            if(discount20.getStyleClass().contains("btn_discount_selected")){
              
              
            discount20.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
           
            
            if(!discount20.getStyleClass().contains("btn_order")){
              
            discount20.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            
            if(discount50.getStyleClass().contains("btn_order")){
              
              
            discount50.getStyleClass().remove("btn_order");
            
            
             
            
           
              
        
         }
             
             
             
            
            if(!discount50.getStyleClass().contains("btn_discount_selected")){
              
            discount50.getStyleClass().add("btn_discount_selected");
            
             
            
           
              
        
         }
            
            
           
            
            if(offert.getStyleClass().contains("btn_discount_selected")){
              
              
            offert.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!offert.getStyleClass().contains("btn_order")){
              
            offert.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }         
         
         
         }
     }
     
     /**
      * Toggles the offert button, which stores the discount value 100, matching the branch init
      * uses to mark this button. A second press clears it to 0.
      */
     public void loadOffert(){
         
            
         
         if(discountValue==100){
              
              discountValue=0;
             if(offert.getStyleClass().contains("btn_discount_selected")){
              
              
            offert.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!offert.getStyleClass().contains("btn_order")){
              
            offert.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
              
              
          }else{
          
            // The five percentage buttons are reset before offert is marked, so only offert shows
            // as selected.
            discountValue=100;  
            
            if(discount5.getStyleClass().contains("btn_discount_selected")){
              
              
            discount5.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            if(!discount5.getStyleClass().contains("btn_order")){
              
            discount5.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
              if(discount10.getStyleClass().contains("btn_discount_selected")){
              
              
            discount10.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
           
            
            if(!discount10.getStyleClass().contains("btn_order")){
              
            discount10.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
           
            
            
             if(discount15.getStyleClass().contains("btn_discount_selected")){
              
              
            discount15.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
             
             
             
            
            if(!discount15.getStyleClass().contains("btn_order")){
              
            discount15.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            
            
            if(discount20.getStyleClass().contains("btn_discount_selected")){
              
              
            discount20.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
           
            
            if(!discount20.getStyleClass().contains("btn_order")){
              
            discount20.getStyleClass().add("btn_order");
            
             
            
           
              
        
         }
            
            
            
            if(discount50.getStyleClass().contains("btn_discount_selected")){
              
              
            discount50.getStyleClass().remove("btn_discount_selected");
            
            
             
            
           
              
        
         }
            
            
           
            
            if(!discount50.getStyleClass().contains("btn_order")){
              
            discount50.getStyleClass().add("btn_order");
            
             
            
           
              
        
         } 
            
            
             // Guarded like the other buttons, so offert never carries both classes at once.
             if(offert.getStyleClass().contains("btn_order")){
              
              
            offert.getStyleClass().remove("btn_order");
            
            
             
            
           
              
        
         }
             
             
             
            
            if(!offert.getStyleClass().contains("btn_discount_selected")){
              
            offert.getStyleClass().add("btn_discount_selected");
            
             
            
           
              
        
         }
      }            
         
        
         
     }
     
     /**
      * Toggles between the discount grid and the current page. Pressing it while the discounts are
      * shown returns to the page only when the product has options; otherwise the discount grid is
      * shown again. From the comment view it switches straight to the discounts.
      */
     public void loadPromo(){
         
         
         // "promo" is compared first, so a null lastView is handled without an exception.
         if("promo".equals(lastView) && callOptions == true){
             
             grid_main.getChildren().clear();
             
             grid_main.add(panes[page], 0, 0);
             
              lastView="options";
             
         }else{
             grid_main.getChildren().clear();

             grid_main.add( grid_discount, 0, 0);

              lastView="promo";
         }
         
         
       
         
     }
     
     /**
      * Toggles between the comment grid and the current page, under the same rule as loadPromo. A
      * product without options stays on the comment view.
      */
     public void loadComment(){
         
         
         // This view is also the one init shows for a product with nothing to choose, which is why
         // callOptions is checked here.
         if("comments".equals(lastView) && callOptions == true){
             
             grid_main.getChildren().clear();
             
             grid_main.add(panes[page], 0, 0);
             
            lastView="options";
             
         }else{
             
             grid_main.getChildren().clear();
             
             grid_main.add(grid_comment, 0, 0);
             
             lastView="comments";
             
         }
         
         
     }
     
     /**
      * Shows the current page whatever lastView is. For a product with nothing to choose, page
      * keeps its default of 0, and panes[0] holds only filler buttons.
      */
     public void loadOptions(){
        
            grid_main.getChildren().clear();
             
            grid_main.add(panes[page], 0, 0);
             
            lastView="options";
         
     
      
         
         
     }
     
     /**
      * A whole quantity is shown as an integer ("2"), a fractional one in the decimal format ("1.5").
      */
     public void printMultiply() {
          
          // Math.round gives the nearest whole number, so the two are equal only for whole values:
          // 2.0 rounds to 2 and matches, while 1.5 rounds to 2 and does not.
          if(quantity == Math.round(quantity)){
                   
                
                
              
               quantity_label.setText(Formats.INT.formatValue(quantity));
                     
                } else {
                
                 quantity_label.setText(Formats.DOUBLE.formatValue(quantity));
                    
                }
            
    }
     
     /**
      * There is no upper bound. For example, a unit price of 12.50 going from quantity 1 to 2
      * changes the shown total from 12.50 to 25.00.
      */
     public void increaseQuantity(){
         
           quantity=quantity+1;
           
            printMultiply();
           
           button_close.setText("Ajouter \n   "+printPriceSell());
            
      }
     
     /**
      * Lowers the quantity by one only while it is above 1, so a whole quantity stops at 1, and
      * neither the label nor the total changes at the floor.
      */
     public void decreaseQuantity(){
         
         if(quantity>1){
             quantity=quantity-1;
             printMultiply();
             
          button_close.setText("Ajouter\n   "+printPriceSell());
         }
         
      }
      
       /**
        * Total shown to the user: unit price times quantity, with no discount applied. For
        * example, 8.00 × 3 = 24.00.
        */
       public String printPriceSell() {
         
           return Formats.CURRENCY.formatValue(priceSell* quantity);
            
    }
       
       /**
        * Slots: 0 ingredient removals, 1 supplements, 2 quantity, 3 unit price, 4 carte items, 5
        * discount, 6 note, 7 valid. quantity, priceSell and discountValue are boxed as Double and
        * valid as Boolean. The lists are the same objects passed to init.
        */
       public Object[] getResult(){
           result[0]=listChoiceIngredient;
           result[1]=listChoiceSupplement;
           result[2]=quantity;
           result[3]=priceSell;
           result[4]=listProducts;
           result[5]=discountValue;
           result[6]=noteValue;
           result[7]=valid;
           
          
           
           return result;
           
           
       }
       
       /**
        * Moves forward one page, but only while a page is shown and the last page has not been
        * reached.
        */
       public void next(){
           
           // Both conditions are needed: while the discount or comment grid is shown, paging would
           // replace that view with a page.
           if("options".equals(lastView) && page<numberPage-1){
               
               page++;
               
                grid_main.getChildren().clear();
             
               grid_main.add(panes[page],0,0);
             
               lastView="options";
              // enable back
                
              btn_previous.setDisable(false);
                
              // disable next on last page
              
              if(page==numberPage-1){
                   // On the last page next is disabled, so the button cannot ask for a page past
                   // numberPage-1.
                   next_btn.setDisable(true); 
              }
               
           }
           
           
       }
       
        /**
         * Mirror of next. It moves back one page while a page is shown, re-enables next and
         * disables previous on page 0.
         */
        public void previous(){
           
           // Paging is ignored on page 0 and while the discount or comment grid is shown.
           if("options".equals(lastView) && page>0){
               
               page--;
               
                grid_main.getChildren().clear();
             
               grid_main.add(panes[page],0,0);
             
               lastView="options";
              // enable next
                
              next_btn.setDisable(false);
                
              // disable back on first page
              
              if(page==0){
                   // Together with next, this keeps the enabled buttons consistent with page 0 and
                   // the last page.
                   btn_previous.setDisable(true); 
              }
               
           }
           
           
       }
       
       
         /**
          * Rebuilds the summary text from scratch on every call, so it never drifts from the
          * lists. It lists the removals first, then the supplements, then the carte items.
          */
         public void printName() {
         
           //get name option
                  
                    String nameOption="";
                    
                   
                  
                  
                   // Each ingredient removal is written with the Sans prefix and its name,
                   // followed by a space.
                   for(ItemOrderInfo ingredient:listChoiceIngredient){
                       nameOption=nameOption+"Sans"+ingredient.getNameSupplement()+" ";
                       
                   }
                   
                  
                   
                  
                   // Supplements follow the removals, in list order, main-product and carte-item
                   // entries alike.
                   for(OptionItemOrder option:listChoiceSupplement){
                       
                     
                       // A supplement appears once per unit. For example, a count of 2 writes it
                       // twice.
                       for(int i=0;i<option.getNumberOption();i++){
                              
                            // A paid unit is written with its printPrice text. A free unit, stored
                            // at 0.0, is written with its name only.
                            if(option.getPrice()>0){
                                nameOption=nameOption+"-"+option.getNameSupplement()+"+"+option.printPrice()+" ";
                            }else{
                                 nameOption=nameOption+"-"+option.getNameSupplement()+" ";
                            }
                               
                               
                           }
                       
                                
                   
                   }
                   
                   // Carte items come last, each written once, whatever its count.
                   for(ProductTicket product:listProducts){
                       nameOption=nameOption+"-"+product.getNameProduct()+" ";
                       
                   }
                   
                  // The label gets the whole string, including the trailing space after the last
                  // part.
                  label_option.setText(nameOption);
            
    }
   
}
