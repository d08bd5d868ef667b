package app.callbacks;

/**
 * One page of the onboarding or of a tutorial: an image and its title and description strings.
 */
public final class TutorialPage {
    public final int imageRes;
    /**
     * title and description are string resource ids, not text.
     */
    public final int title;
    public final int description;

    public TutorialPage(int imageRes, int title, int description) {
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
    }
}
