// Stand-in for the ads media player's source type (Play services ads), as TaggedDelegate hands it out.
package model;

public interface ModelSource {
}
