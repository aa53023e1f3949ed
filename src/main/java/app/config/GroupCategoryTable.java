/*
 * Parses a group-categories XML table into GroupCategory objects, one per <category> element,
 * keeping the id, name and bgcolor attributes as strings. bind clears the list before parsing, so
 * each bind replaces earlier contents.
 */
package app.config;

import app.configtable.ListItemDescriptor;

import common.configtable.model.GroupCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GroupCategoryTable extends ListItemDescriptor {
	private List categories = new ArrayList();

	@Override
	public String getTableName() {
		return "group-categories";
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	protected void bind(Object parser) {
		categories.clear();
		parseCategories((XmlPullParser) parser);
	}

	private void parseCategories(XmlPullParser xpp) {
		try {
			int event = xpp.next();
			// Stops at any event named group-categories, normally the closing tag; a parse error
			// keeps the categories read so far.
			for (;;) {
				if ("group-categories".equalsIgnoreCase(xpp.getName())) {
					break;
				}

				if (event == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("category")) {
					String id = xpp.getAttributeValue(null, "id");
					String name = xpp.getAttributeValue(null, "name");
					String bgColor = xpp.getAttributeValue(null, "bgcolor");
					categories.add(new GroupCategory(id, name, bgColor));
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
