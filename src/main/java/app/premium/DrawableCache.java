package app.premium;

public class DrawableCache {
}
