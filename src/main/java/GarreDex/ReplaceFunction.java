/*
 * Evaluates REPLACE over three parameter values, returning ire.b applied to the source, search and
 * replacement strings. Any parameter rejected by this.a yields null, an empty source yields null,
 * and an empty search string returns the source unchanged.
 */
package GarreDex;

import java.sql.Types;

public class ReplaceFunction extends lcb {
   public ReplaceFunction() {
      super("REPLACE", Types.VARCHAR, 3, 3);
   }

   @Override
   public Object a(hhb fc, Object[] paramValues) throws Exception {
      this.a(paramValues);
      if (!this.a(paramValues[0]) && !this.a(paramValues[1]) && !this.a(paramValues[2])) {
         String source = a.a(paramValues[0], null);
         if (ire.G(source)) {
            return null;
         } else {
            String oldSubstr = a.a(paramValues[1], null);
            if (ire.G(oldSubstr)) {
               return source;
            } else {
               String newSubstr = a.a(paramValues[2], null);
               return ire.b(source, oldSubstr, newSubstr);
            }
         }
      } else {
         return null;
      }
   }
}
