package GarreDex;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * An item of named string attributes, kept in the order they were first set. Setting null
 * removes one.
 */
public class zce {
   private final Hashtable<String, String> values = new Hashtable<>();
   /**
    * Hashtable keeps no order, so names records the first-set order.
    */
   private final Vector<String> names = new Vector<>();

   public String a(String name) {
      return this.values.get(name);
   }

   public void a(String name, String value) {
      if (value == null) {
         this.values.remove(name);
         this.names.remove(name);
      } else if (this.values.put(name, value) == null) {
         this.names.add(name);
      }
   }

   public Hashtable<String, String> c() {
      // This is the live table: writing to it bypasses names.
      return this.values;
   }

   public Vector<String> d() {
      return this.names;
   }

   public void a(boolean clear) {
      // false does nothing.
      if (clear) {
         this.values.clear();
         this.names.clear();
      }
   }

   public void a(Hashtable<String, String> values) {
      // Names that are new here are appended in the table's iteration order, which is unspecified.
      for (Map.Entry<String, String> value : values.entrySet()) {
         this.a(value.getKey(), value.getValue());
      }
   }

   /**
    * Puts the names that the item holds in the given order, after the others.
    */
   public void a(Vector<String> order) {
      for (String name : order) {
         // Names the item doesn't hold are skipped: [a, b, c] with the order [a, x] gives [b, c,
         // a].
         if (this.names.remove(name)) {
            this.names.add(name);
         }
      }
   }
}
