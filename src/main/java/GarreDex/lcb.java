package GarreDex;

/**
 * The base of SQL scalar functions: a name, a return type (java.sql.Types) and the number of
 * parameters taken.
 */
public abstract class lcb {
   protected final String name;
   protected final int returnType;
   protected final int minParams;
   protected final int maxParams;

   public lcb(String name, int returnType, int minParams, int maxParams) {
      this.name = name;
      this.returnType = returnType;
      this.minParams = minParams;
      this.maxParams = maxParams;
   }

   /**
    * paramValues come in the order the function's arguments were written.
    */
   public abstract Object a(hhb fc, Object[] paramValues) throws Exception;

   /**
    * Throws when the number of parameters is outside what the function takes.
    */
   protected void a(Object[] paramValues) throws vce {
      // Both bounds are inclusive: with 2 and 3, two or three parameters pass.
      if (paramValues.length < this.minParams || paramValues.length > this.maxParams) {
         // For example: "The function X takes 2 to 3 parameters, not 4."
         throw myb.a("lcb:parameters", "The function {0} takes {1} to {2} parameters, not {3}.", new Object[]{this.name, this.minParams, this.maxParams, paramValues.length});
      }
   }

   /**
    * True for a SQL NULL.
    */
   protected boolean a(Object value) {
      // Only Java null counts as SQL NULL; an empty string does not.
      return value == null;
   }
}
