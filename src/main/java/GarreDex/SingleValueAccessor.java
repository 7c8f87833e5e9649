/*
 * Returns an attribute's single value; several values raise an error pointing to name# or name#1,
 * and no value or a null first value raises an attribute-missing error.
 */
package GarreDex;

class SingleValueAccessor implements yce {
   @Override
   public String a(String[] values, String[] params) throws vce {
      if (values.length > 1) {
         throw myb.a("rsb:evaluation", "An array was accessed as a value. Use name# to get the count, or name#1 to reference a value.", new Object[0]);
      } else if (values.length <= 0 || values[0] == null) {
         throw myb.a("rsb:evaluation", "The value of the attribute could not be accessed: The attribute does not exist.", new Object[0]);
      } else {
         return values[0];
      }
   }
}
