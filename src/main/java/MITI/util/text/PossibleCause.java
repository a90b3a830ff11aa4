package MITI.util.text;

/**
 * A possible cause of a message. The catalog declares none yet, so it is only a type.
 */
public class PossibleCause {
}
