/*
 * Builds the home screen from activity_main and wires five fixed buttons to actions in
 * MainFunctionsExecutor, which reach the app through the static Utils.context; that field is
 * pointed at this activity in onCreate and again on every start, restart and resume. On a first
 * run a SplashDialog is shown and its delayed CLOSE message later calls callBackFunc; otherwise
 * callBackFunc runs at once. Either way, the buttons get their listeners only through that call.
 * OnMainItemClick is a second route, used by MainScreenAdapter rows, that picks the executor
 * method by the name stored in a MainPageEntry key.
 */
package com.quavaro.hatemessages;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.api.MainPageEntry;
import com.custom.api.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MainActivity extends Activity {

	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"; 

	public static final String INS_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"; 
	private LayoutInflater layoutInflater;
	private MainFunctionsExecutor mainFunctionsExecutor = new MainFunctionsExecutor();

	private ListView mainScreenListView;
	private ArrayList<MainPageEntry> names = new ArrayList<MainPageEntry>();
	private View view;
	private RelativeLayout exitLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any click can happen, because every MainFunctionsExecutor method reads its
		// context from this static field rather than taking one.
		Utils.context=this;
		layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.activity_main, null);
		setContentView(view);
		TextView title=(TextView) view.findViewById(R.id.mainScreenHeader);
		exitLayout=(RelativeLayout) view.findViewById(R.id.exitLayout);
		exitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText(getString(R.string.app_name));
		// When true, the button listeners stay unset until the splash's four-second timer calls
		// callBackFunc back on this activity.
		if (Utils.isFirstTime) {
			SplashDialog splashDialog = new SplashDialog(this);
			splashDialog.show();
		} else {
			callBackFunc();
		}
	}

	public void showFirstList() {
		Utils.showNextList(MainActivity.this, null, CategoryActivity.class);
	}

	public void callBackFunc() {
		setButtonListeners();
	}

	/**
	 * Rebuilds names with five entries, each pairing a key string with a label and icon; clearing
	 * first keeps repeated calls from stacking duplicates. The key strings are what
	 * OnMainItemClick resolves as method names.
	 */
	private void populateMainPage() {
		names.clear();
		Resources resources = this.getResources();
        
		MainPageEntry entry = new MainPageEntry(resources.getString(R.string.urdu_totky_key),
				resources.getString(R.string.app_name));
		entry.setResourceId(R.drawable.main_list_icon1);
		names.add(entry);

		entry = new MainPageEntry(resources.getString(R.string.send_to_frnd_key),
				resources.getString(R.string.send_to_frnd_val));
		entry.setResourceId(R.drawable.main_list_icon2);
		names.add(entry);

		entry = new MainPageEntry(resources.getString(R.string.rate_app_key),
				resources.getString(R.string.rate_app_val));
		entry.setResourceId(R.drawable.main_list_icon3);
		names.add(entry);
		
		entry = new MainPageEntry(resources.getString(R.string.send_feedback_key),
				resources.getString(R.string.send_feedback_val));
		entry.setResourceId(R.drawable.main_list_icon4);
		names.add(entry);
		 
		entry = new MainPageEntry(resources.getString(R.string.our_work_key),
				resources.getString(R.string.our_work_val));
		entry.setResourceId(R.drawable.main_list_icon5);
		names.add(entry);

	}

	/**
	 * Expects the clicked view's tag to be a MainPageEntry. Its key is looked up as a public
	 * no-argument method of MainFunctionsExecutor and invoked on a fresh instance, so a key of
	 * send_feedback would run send_feedback(). A missing method or an exception thrown inside the
	 * action is caught and only logged.
	 */
	public void OnMainItemClick(View clickedItem) {

		MainPageEntry ent = (MainPageEntry) clickedItem.getTag();
		String key = ent.getKeyString();
		
		try {
			// The entry key is the name of the MainFunctionsExecutor method to call
			MainFunctionsExecutor executor = new MainFunctionsExecutor();

			Method method = MainFunctionsExecutor.class.getMethod(key);

			method.invoke(executor);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("MainFunctionsExecutor Phly", e.getMessage());
		}

	}
  
	/**
	 * Each lifecycle callback below points Utils.context back at this activity, so executor
	 * actions triggered after returning here use it.
	 */
	@Override
	protected void onRestart() {
		Utils.context=this;
		super.onRestart();
	} 
  
	@Override
	protected void onResume() { 
		Utils.context=this;
		super.onResume(); 
	}
	
	@Override
	protected void onStart() {
		Utils.context=this;
		super.onStart();
	}

	/**
	 * Fills the five fixed slots, button1 to button5, with an icon, a label and the shared
	 * clickListener; it reads from view, so it must run after setContentView in onCreate.
	 */
	private void setButtonListeners() {
		final Resources resources = this.getResources();
		
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.button1Layout);
		ImageView imageView = (ImageView) view.findViewById(R.id.button1Image);
		TextView textView = (TextView) view.findViewById(R.id.button1Text);
		layout.setOnClickListener(clickListener);
		imageView.setImageResource(R.drawable.main_list_icon1);
		textView.setText(resources.getString(R.string.app_name));
		
		
		layout = (RelativeLayout) view.findViewById(R.id.button2Layout);
		imageView = (ImageView) view.findViewById(R.id.button2Image);
		textView = (TextView) view.findViewById(R.id.button2Text);
		layout.setOnClickListener(clickListener);
		imageView.setImageResource(R.drawable.main_list_icon2);
		textView.setText(resources.getString(R.string.send_to_frnd_val));
		
		
		layout = (RelativeLayout) view.findViewById(R.id.button3Layout);
		imageView = (ImageView) view.findViewById(R.id.button3Image);
		textView = (TextView) view.findViewById(R.id.button3Text);
		layout.setOnClickListener(clickListener);
		imageView.setImageResource(R.drawable.main_list_icon3);
		textView.setText(resources.getString(R.string.rate_app_val));
		
		
		layout = (RelativeLayout) view.findViewById(R.id.button4Layout);
		imageView = (ImageView) view.findViewById(R.id.button4Image);
		textView = (TextView) view.findViewById(R.id.button4Text);
		layout.setOnClickListener(clickListener);
		imageView.setImageResource(R.drawable.main_list_icon4);
		textView.setText(resources.getString(R.string.send_feedback_val));
		
		
		layout = (RelativeLayout) view.findViewById(R.id.button5Layout);
		imageView = (ImageView) view.findViewById(R.id.button5Image);
		textView = (TextView) view.findViewById(R.id.button5Text);
		layout.setOnClickListener(clickListener);
		imageView.setImageResource(R.drawable.main_list_icon5);
		textView.setText(resources.getString(R.string.our_work_val));
	}
	
    View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Dispatch is by the id of the tapped layout; any other id falls through and does
			// nothing.
			switch (id) {
				case R.id.button1Layout:
					mainFunctionsExecutor.urdu_totky();
					break;
				case R.id.button2Layout:
					mainFunctionsExecutor.send_to_frnd();
					break;
				case R.id.button3Layout:
					mainFunctionsExecutor.rate_app();
					break;
				case R.id.button4Layout:
					mainFunctionsExecutor.send_feedback();
					break;
				case R.id.button5Layout:
					mainFunctionsExecutor.our_work();
					break;
			}
		}

	};

}
