package GarreDex;

import java.util.List;

/**
 * A rule that statements are checked against; the errors it finds go to the list c.
 */
abstract class lrc {
   protected final xib a;
   protected final mhb b;
   protected final List<Exception> c;

   /**
    * errors is the caller's list, which it reads after check returns.
    */
   lrc(xib kind, mhb b, List<Exception> errors) {
      this.a = kind;
      this.b = b;
      this.c = errors;
   }

   /**
    * Applies the rule to the statement.
    */
   protected abstract void a(rmb statement);

   /**
    * True when the rule concerns the statement.
    */
   protected abstract boolean b(rmb statement);

   protected boolean d(rmb statement) {
      // A helper for b: true only for a parsed SELECT.
      return statement instanceof lmb;
   }

   /**
    * Checks the statement: applies the rule when it concerns it.
    */
   public void check(rmb statement) {
      // A statement the rule does not concern adds no errors.
      if (this.b(statement)) {
         this.a(statement);
      }
   }
}
