/*
 * Declares a concrete subclass of TGAbstractContext that adds no members of its own.
 */
package beltetor.solo.score.util;

public class TGContext extends TGAbstractContext {
    
}
