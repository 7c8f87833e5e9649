package GarreDex;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Gives each column of a SELECT a name that no other column has; names compare ignoring case.
 */
class ved {
   private final String prefix;
   private final List<Exception> errors;

   ved(String prefix, List<Exception> errors) {
      this.prefix = prefix;
      this.errors = errors;
   }

   /**
    * A column keeps its alias; an alias written twice adds an error and the check goes on. A
    * column without one takes its expression (or prefix + position), with a counter from 2 when
    * that name is taken: "Name", then "Name2".
    */
   void b(lmb select, mhb names) {
      // The set compares names ignoring case, so "Name" and "name" collide.
      Set<String> taken = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
      // All aliases are reserved first, so made-up names avoid even aliases of later columns.
      for (String alias : select.aliases) {
         if (alias != null && !taken.add(alias)) {
            // Each extra use of an alias adds one error, and every column still keeps the alias.
            this.errors.add(myb.a("ved:alias", "The alias {0} is given to more than one column.", new Object[]{alias}));
         }
      }

      for (int i = 0; i < select.expressions.length; ++i) {
         String name = select.aliases[i];
         if (name == null) {
            // An empty prefix uses the expression text. Otherwise the prefix gets the 1-based
            // position: "col" for the third column gives "col3".
            String base = ire.G(this.prefix) ? select.expressions[i] : this.prefix + (i + 1);
            name = base;
            // Name, name, COUNT(*) with the alias Total taken give Name, name2, COUNT(*).
            for (int n = 2; !taken.add(name); ++n) {
               name = base + n;
            }
         }

         names.names.add(name);
      }
   }
}
