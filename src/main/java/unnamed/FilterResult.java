package unnamed;

/**
 * A colour tint: the colour the darkest pixels take, while white stays white.
 */
public class FilterResult {

    private final int color;

    public FilterResult(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
