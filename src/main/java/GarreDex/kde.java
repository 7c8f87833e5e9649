package GarreDex;

/**
 * Puts a catalog on a request item.
 */
final class kde {
   static void a(rde source, String catalogName, zce item) {
      // The catalog name is matched ignoring case, and the server's spelling is stored.
      item.a("catalog", source.b(catalogName));
   }

   /**
    * Copies the catalog row's attributes onto the item.
    */
   static void a(zce catalogRow, zce item) {
      item.a(catalogRow.c());
   }
}
