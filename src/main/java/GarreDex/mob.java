package GarreDex;

/**
 * Looks up the dimension that a table name stands for.
 */
final class mob {
   /**
    * An empty table with emptyMatchesAll gives an empty dimension (no restriction); else the first
    * dimension found. None found: throws when required, else an empty dimension.
    */
   static qnb a(XmlaConnection c, String catalog, String cube, String table, boolean emptyMatchesAll, boolean required) throws vce {
      // With emptyMatchesAll false, an empty table still asks the server. There it matches every
      // dimension, so the first one is returned.
      if (!ire.G(table) || !emptyMatchesAll) {
         qnb[] found = c.b(catalog, cube, table);
         if (found.length > 0) {
            return found[0];
         } else if (required) {
            throw myb.a("mob:table", "The table {0} was not found in the catalog {1}.", new Object[]{table, catalog});
         }
      }

      // An empty dimension: all of its getters return null.
      return new qnb(new zce());
   }
}
