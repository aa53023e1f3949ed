/*
 * Parses a multi-random-match-description XML table of <scene> elements with <role> children into
 * a list of scenes and their roles. A scene is built on its start tag, gathers roles while open,
 * and joins the list only on its end tag. bind clears the list first.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.MultiRandomMatchRole;
import common.configtable.model.MultiRandomMatchScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class MultiRandomMatchTable extends ListItemDescriptor {
	private List scenes = new ArrayList();

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public String getTableName() {
		return "multi-random-match-description";
	}

	@Override
	public int getCount() {
		return scenes.size();
	}

	@Override
	protected void bind(Object parser) {
		scenes.clear();
		parseScenes((XmlPullParser) parser);
	}

	private void parseScenes(XmlPullParser xpp) {
		try {
			int event = xpp.next();
			// Scene currently open; role tags seen while it is null are ignored.
			MultiRandomMatchScene scene = null;
			for (;;) {
				if ("multi-random-match-description".equalsIgnoreCase(xpp.getName())) {
					break;
				}

				if (event == XmlPullParser.START_TAG) {
					if (xpp.getName().equalsIgnoreCase("scene")) {
						String id = xpp.getAttributeValue(null, "id");
						String name = xpp.getAttributeValue(null, "name");
						// A missing or empty id becomes 0, for scenes and roles alike.
						int _id = 0;
						if (!TextUtils.isEmpty(id)) {
							_id = Integer.parseInt(id);
						}
						// A scene start tag arriving before the previous scene closed replaces it,
						// so the unclosed scene is never added.
						scene = new MultiRandomMatchScene(_id, name, new ArrayList());
					} else {
						if (scene != null && xpp.getName().equalsIgnoreCase("role")) {
							String id = xpp.getAttributeValue(null, "id");
							String name = xpp.getAttributeValue(null, "name");
							int _id = 0;
							if (!TextUtils.isEmpty(id)) {
								_id = Integer.parseInt(id);
							}
							MultiRandomMatchRole role = new MultiRandomMatchRole(_id, name);
							scene.getRoleList().add(role);
						}
					}
				} else if (event == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase("scene")) {
					if (scene != null) {
						scenes.add(scene);
						scene = null;
					}
				}
				event = xpp.next();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
