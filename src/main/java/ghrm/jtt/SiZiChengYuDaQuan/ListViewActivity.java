/*
 * Shows an expandable list of two category groups, each with one empty child, under a search box
 * and a banner ad. onCreate inflates one of two layouts at random, binds the views and attaches
 * the ad. It then builds tree nodes for ListViewAdapter and expands every group. The search button
 * opens SMSList with the typed keyword, or shows a prompt if the box is empty.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.MessageOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;

import java.util.List;

import org.json.JSONObject;

public class ListViewActivity extends PublicClass2 { 
	public String groups[] = { "按拼音分类", "按字数分类"};

	/**
	 * Children are matched to groups by row index, and each group here gets a single empty-string
	 * child.
	 */
	public String child[][] = { { "" }, { "" } };
	
	ExpandableListView expandableListView; 
	ListViewAdapter treeViewAdapter;
	
	private Button Button01;
	private EditText EditText01;
	
	private RelativeLayout adView;
	private AdView adView2;

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onBackPressed() {
    	// Does not call super, so leaving the screen is handled only by ActivityStack.DelSingle.
    	ActivityStack.DelSingle(this);
    }
    
    @Override
    protected void onDestroy() {
        // adView2 is created in onCreate, so it is released here before super tears the activity
        // down.
        adView2.destroy();
        super.onDestroy();
    }
	  
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		
		// Gives 1 or 2 with even odds, so main1 and main1b must both define every id used below.
		int ADig=(int) (Math.random()*2+1);
		if(ADig==1){
			setContentView(R.layout.main1);
		}else{
			setContentView(R.layout.main1b);
		}
		
		BindingLayout();
		
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
		adView2 = new AdView(this, "YOUR_AD_PLACE_ID");
		adView2.setListener(new AdViewListener() {
			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			@Override
			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			@Override
			public void onAdClick(JSONObject info) {
			}

			@Override
			public void onAdClose(JSONObject info) {
				Log.w("", "onAdClose");
			}
		});
		
		adView.addView(adView2);
		ActivityStack.Add(this);
		
        int NowDate = TimeOper.getNowIntDate();
        if(NowDate>=20170815&&NowDate<=20170820){
        	// GONE also removes the banner's space from the layout, unlike INVISIBLE, which keeps
        	// the space.
        	adView.setVisibility(View.GONE);
        }

		// Nodes are taken from the adapter's own list, filled, and handed back through
		// UpdateTreeNode before the adapter is attached.
		treeViewAdapter = new ListViewAdapter(this,18);
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView); 
		List<ListViewAdapter.TreeNode> treeNode = treeViewAdapter.GetTreeNode();
		  
		for (int i = 0; i < groups.length; i++) {
			ListViewAdapter.TreeNode node = new ListViewAdapter.TreeNode();
			node.parent = groups[i];
			// Reads child[i] for each group, so child needs at least as many rows as groups.
			for (int ii = 0; ii < child[i].length; ii++) {
				node.childs.add(child[i][ii]);
			}
			treeNode.add(node);
		}
		treeViewAdapter.UpdateTreeNode(treeNode);
		expandableListView.setAdapter(treeViewAdapter);
		// Read once before any group is expanded, so it counts only the two collapsed groups.
		int groupCount = expandableListView.getCount();
		        for (int i = 0; i < groupCount; i++) {
		        	expandableListView.expandGroup(i);
		        }
		
		Button01.setOnClickListener(new Button.OnClickListener(){ 
			@Override
			public void onClick(View v) {  
		    	String Keyword = EditText01.getText().toString(); 
		    	// An empty keyword shows a prompt rather than starting a search.
		    	if(StringOper.equals(Keyword, "")){
		    		MessageOper.LocatableMessage(ListViewActivity.this, "\n\n请输入搜索关键词！\n\n",0,200, 1);
		    	}else{
		    		ActivityOper.Skip(ListViewActivity.this,SMSList.class,"SearchKey",Keyword,"","","Task");
		    	}
			}
        });
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	  public void BindingLayout() {
		   
		  Button01=(Button) findViewById(R.id.Button01);
		  EditText01=(EditText) findViewById(R.id.EditText01);
		  
		  adView = (RelativeLayout) findViewById(R.id.adView); 
	  }

}
