/*
 * Builds every header and child view anew in code and ignores convertView; text size and padding
 * both come from one textSize. The group count and each group's child count come from the TreeNode
 * list, but the buttons drawn inside a child come from the fixed Choices table picked by group
 * position, so the node list has to line up with it: group 0 is the letters and group 1 the
 * lengths. Each button's click handler casts the constructor's context to Activity to open the
 * next screen.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ActivityOper;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of ListViewActivity. A group's header shows its name and its one child shows the
 * group's choices; tapping a choice opens SMSList with it as "TypeKey".
 */
public class ListViewAdapter extends BaseExpandableListAdapter {
	// 按拼音分类：首字母；按字数分类：字数，"11"为十字以上
	private static final String[][] Choices = {
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ".split(""),
			{ "3", "4", "5", "6", "7", "8", "9", "10", "11" } };
	/**
	 * A new row starts every six choices, so the nine lengths are laid out as a row of six and a
	 * row of three.
	 */
	private static final int ChoicesPerRow = 6;

	public static class TreeNode {
		public String parent;
		public List<String> childs = new ArrayList<String>();
	}

	/**
	 * UpdateTreeNode replaces this list wholesale; GetTreeNode returns this same list object, so a
	 * caller can change it in place and then call UpdateTreeNode to redraw.
	 */
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();
	private Context parentContext;
	private int textSize;

	public ListViewAdapter(Context context, int textSize) {
		parentContext = context;
		this.textSize = textSize;
	}

	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	public void UpdateTreeNode(List<TreeNode> nodes) {
		treeNodes = nodes;
		notifyDataSetChanged();
	}

	private TextView NewTextView(String text) {
		TextView textView = new TextView(parentContext);
		textView.setText(text);
		textView.setTextSize(textSize);
		textView.setGravity(Gravity.CENTER);
		// Padding reuses textSize as pixels: textSize on each side and half of it above and below,
		// so 20 gives 20 by 10.
		textView.setPadding(textSize, textSize / 2, textSize, textSize / 2);
		return textView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// The header text is the node's parent string.
		return NewTextView(treeNodes.get(groupPosition).parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		LinearLayout rows = new LinearLayout(parentContext);
		rows.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		// groupPosition indexes Choices directly, so only groups 0 and 1 have buttons to draw.
		String[] choices = Choices[groupPosition];
		for (int i = 0; i < choices.length; i++) {
			// A row is created at indexes 0, 6, 12 and so on; since i starts at 0, row is set
			// before its first use.
			if (i % ChoicesPerRow == 0) {
				row = new LinearLayout(parentContext);
				rows.addView(row);
			}
			// A final copy lets the click listener capture this choice rather than a later value.
			final String choice = choices[i];
			TextView textView = NewTextView(choice);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Needs an Activity context or the cast throws; Skip ignores the empty second
					// key, and "Task" adds no flags.
					ActivityOper.Skip((Activity) parentContext, SMSList.class, "TypeKey", choice,
							"", "", "Task");
				}
			});
			row.addView(textView);
		}
		return rows;
	}

	@Override
	public int getGroupCount() {
		return treeNodes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// This size decides how many child rows appear, while the strings in childs are only
		// returned by getChild and are never drawn.
		return treeNodes.get(groupPosition).childs.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
