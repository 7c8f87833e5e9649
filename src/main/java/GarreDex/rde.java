/*
 * Runs the catalogs query once and keeps the rows it returns. It also keeps the catalog names as
 * keys, in server order or, when sorted is true, ignoring case. A lookup by name walks the rows
 * and compares ignoring case.
 */
package GarreDex;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogs that the server lists.
 */
class rde {
   private final List<zce> rows;
   private final List<String> keys = new ArrayList<>();

   private rde(List<zce> rows) {
      this.rows = rows;
   }

   static rde a(uce cx, zce item, boolean sorted) throws vce {
      item.a("command_statement", "select [CATALOG_NAME], [DESCRIPTION] from $system.dbschema_catalogs");
      // A null catalog sends an empty PropertyList, so the query is not limited to one catalog.
      rde source = new rde(cx.getConnection().execute(null, item));
      for (zce row : source.rows) {
         source.keys.add(row.a("CATALOG_NAME"));
      }

      if (sorted) {
         // Only the keys are sorted; the rows, which lookups search, keep the server's order.
         source.keys.sort(String.CASE_INSENSITIVE_ORDER);
      }

      return source;
   }

   List<String> b() {
      return this.keys;
   }

   String a(String key) {
      return this.b(key);
   }

   /**
    * The catalog name that statements and the catalog attribute use.
    */
   String b(String name) {
      return this.c(name).a("CATALOG_NAME");
   }

   // Names compare ignoring case.
   zce c(String name) {
      for (zce row : this.rows) {
         if (ire.j(row.a("CATALOG_NAME"), name)) {
            return row;
         }
      }

      return null;
   }
}
