// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The destinations of a navigation graph, read from an xml resource whose root is
 * <navigation startDestination> holding <fragment>/<activity> nodes (id, name, label) with
 * <action id destination> children. Attributes are matched by name.
 */
public class NavGraph {
    private final SparseArray<NavDestination> nodes = new SparseArray<>();
    private int startDestination;

    public static NavGraph inflate(Context context, int graphResId) {
        NavGraph graph = new NavGraph();
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        try {
            NavDestination current = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // A nested navigation element also lands here and replaces the start destination,
                // with its nodes merged into this flat map, whereas the library keeps nested
                // graphs as separate destinations.
                if ("navigation".equals(tag)) {
                    graph.startDestination = reference(parser, "startDestination");
                } else if ("fragment".equals(tag) || "activity".equals(tag)) {
                    current = new NavDestination(reference(parser, "id"), value(parser, "name"),
                            "activity".equals(tag), label(context, parser));
                    graph.nodes.put(current.getId(), current);
                } else if ("action".equals(tag) && current != null) {
                    current.actions.put(reference(parser, "id"), reference(parser, "destination"));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        } finally {
            parser.close();
        }
        return graph;
    }

    private static int reference(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private static String value(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    private static CharSequence label(Context context, XmlResourceParser parser) {
        int resId = reference(parser, "label");
        return resId != 0 ? context.getText(resId) : value(parser, "label");
    }

    /** The node with this id, or null. */
    public NavDestination findNode(int id) {
        return nodes.get(id);
    }

    public int getStartDestination() {
        return startDestination;
    }
}
