package GarreDex;

/**
 * A dimension of a cube: a() its catalog, c() its cube, d() its name (the table name).
 */
public class qnb {
   private final zce item;

   qnb(zce item) {
      // Keeps the row itself, so later changes to the row show through the getters.
      this.item = item;
   }

   public String a(String name) {
      return this.item.a(name);
   }

   public String a() {
      return this.a("CATALOG_NAME");
   }

   public String c() {
      return this.a("CUBE_NAME");
   }

   public String d() {
      return this.a("DIMENSION_NAME");
   }
}
