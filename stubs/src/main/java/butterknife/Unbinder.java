// Stand-in for ButterKnife 10 runtime (butterknife.Unbinder): what ButterKnife.bind returns; the
// generated *_ViewBinding classes implement it.
package butterknife;

public interface Unbinder {
    /** Clears the views and listeners the binding set. */
    void unbind();

    /** Returned when the target has no binding class. */
    Unbinder EMPTY = () -> { };
}
