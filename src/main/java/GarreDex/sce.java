package GarreDex;

/**
 * Takes the rows of a statement one by one.
 */
public interface sce {
   /**
    * A thrown vce stops the run, and uce.a keeps it on the sub-context.
    */
   void a(zce row) throws vce;
}
