package GarreDex;

/**
 * An operation that writes its rows to a context.
 */
public interface fde {
   String a();

   /**
    * Runs against cx, writing its rows there; failures surface as vce.
    */
   void a(uce cx) throws vce;
}
