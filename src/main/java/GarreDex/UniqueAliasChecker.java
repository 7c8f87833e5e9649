/*
 * Check registered as xib.UniqueAlias: statements accepted by d are cast to lmb and handed, with
 * b, to a new ved built from c.
 */
package GarreDex;

import java.util.List;

final class UniqueAliasChecker extends lrc {
   public UniqueAliasChecker(mhb b, List<Exception> errors) {
      super(xib.UniqueAlias, b, errors);
   }

   @Override
   protected void a(rmb statement) {
      new ved(null, this.c).b((lmb)statement, this.b);
   }

   @Override
   protected boolean b(rmb statement) {
      return this.d(statement);
   }
}
