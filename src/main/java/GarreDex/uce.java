package GarreDex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The context an operation runs in: its connection, its variables (catalogname, schemaname,
 * tablename, renamemap) and the rows it writes.
 */
public class uce {
   private final XmlaConnection connection;
   /**
    * Hashtable refuses null values, which is why a(name, null) removes the variable instead.
    */
   private final Hashtable<String, Object> variables = new Hashtable<>();
   private final List<zce> rows = new ArrayList<>();
   /**
    * Filled by b(name, value) until f writes it.
    */
   private zce pending = new zce();

   public uce(XmlaConnection connection) {
      this.connection = connection;
   }

   public XmlaConnection getConnection() {
      return this.connection;
   }

   public List<zce> getRows() {
      return this.rows;
   }

   public void a(String name, Object value) {
      if (value == null) {
         this.variables.remove(name);
      } else {
         this.variables.put(name, value);
      }
   }

   public String c(String name) {
      Object value = this.variables.get(name);
      return value == null ? null : value.toString();
   }

   public zce a() {
      // This is a fresh item on each call, not the pending row.
      return new zce();
   }

   public void b(String name, String value) {
      this.pending.a(name, value);
   }

   public zce e() {
      return this.pending;
   }

   /**
    * Writes the pending row and starts a new one.
    */
   public void f() {
      // The written row is the object that e() returned. A new one is started, so later b calls do
      // not change it.
      this.rows.add(this.pending);
      this.pending = new zce();
   }

   /**
    * Runs the item's command_statement in the connection's catalog and hands each row to the
    * callback; with the variable renamemap set, a row keeps only the columns the map names, under
    * their new names. A failure stops the run and is kept on subCx.
    */
   void a(hee subCx, zce item, sce callback) {
      try {
         // A renamemap that is not a Hashtable throws ClassCastException, which ends up on subCx.
         Hashtable<?, ?> renameMap = (Hashtable<?, ?>)this.variables.get("renamemap");
         for (zce row : this.connection.execute(this.connection.catalog, item)) {
            if (renameMap != null) {
               zce renamed = new zce();
               // Columns missing from the map are dropped. When two columns map to one name, the
               // later column in the row wins.
               for (String name : row.d()) {
                  if (renameMap.containsKey(name)) {
                     renamed.a((String)renameMap.get(name), row.a(name));
                  }
               }

               row = renamed;
            }

            callback.a(row);
         }
      } catch (Exception e) {
         subCx.failure = e;
      }
   }
}
