/*
 * Base for formatters of single-valued attributes: format passes values[0] and params to the
 * subclass's formatValue only when exactly one non-null value is given, and rethrows any
 * exception, its own two included, as a vce built from ire.a(e).
 */
package GarreDex;

public abstract class AttributeFormatter {
   public abstract String formatValue(String value, String[] params) throws vce;

   public String format(String[] values, String[] params) throws vce {
      try {
         if (values.length > 1) {
            throw new vce(ire.d(this), "This formatter accepts only single valued attributes.");
         } else if (values.length >= 1 && values[0] != null) {
            return this.formatValue(values[0], params);
         } else {
            throw new vce(ire.d(this), "The attribute does not exist. This formatter cannot be called with nonexistent attributes.");
         }
      } catch (Exception e) {
         throw new vce(ire.d(this), ire.a(e));
      }
   }
}
