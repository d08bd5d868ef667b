/*
 * Holds four constant arrays of resource ids as public static fields; the class is abstract and
 * has no other members, so it only serves as a holder for these values.
 */
package app.ui;

public abstract class StyleableIds {
    public static final int[] themeAttrs = {2130903269, 2130903296};
    public static final int[] colorAttrs = {2130903270, 2130903271, 2130903279, 2130903297, 2130903298, 2130903544, 2130903547, 2130903632, 2130903662};
    public static final int[] iconAttrs = {2130903085};
    public static final int[] widgetAttrs = {16842788, 16843078, 16843486, 16843487, 2130903358, 2130903359, 2130903420, 2130903421, 2130903517, 2130903667, 2130903668, 2130903669, 2130903673, 2130903674, 2130903675, 2130903700, 2130903701, 2130903702, 2130903703};
}
