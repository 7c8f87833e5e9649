package GarreDex;

import java.util.List;

final class UniqueAliasChecker extends lrc {
   public UniqueAliasChecker(mhb b, List<Exception> errors) {
      super(xib.UniqueAlias, b, errors);
   }

   @Override
   protected void a(rmb cl) {
      ved generator = new ved(null, this.c);
      generator.b((lmb)cl, this.b);
   }

   @Override
   protected boolean b(rmb cl) {
      return this.d(cl);
   }
}
