package GarreDex;

/**
 * A parsed SQL statement.
 */
abstract class rmb {
}
