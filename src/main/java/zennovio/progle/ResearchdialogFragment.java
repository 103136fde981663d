/*
 * Hosts a search box with four configurable shortcut slots and sends the typed query to
 * SearchActivity with a time filter. Each slot's drawable resource id is stored in the "pref"
 * SharedPreferences under section1 to section4, and that same id is the key buttonFunction
 * dispatches on. A slot click records its number in setflag, then either inserts an operator
 * template at the cursor through setQuery or opens a child dialog aimed at this fragment. The
 * child dialogs' callbacks pass their input back into setQuery or into the date handlers. The date
 * handlers repaint the chosen slot and save its icon and a shared date code, which every search
 * appends as "&tbs=qdr:" plus dateValue.
 */
package zennovio.progle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ResearchdialogFragment extends DialogFragment implements
		View.OnTouchListener, NumDialogClickListener,
		SiteShowDialogClickListener, OrDialogClickListener,
		TextView.OnEditorActionListener, TagDialogClickListener,
		DateDialogClickListener {

	/**
	 * Time-filter code appended after "qdr:". It holds "0", "d", "w", "m" or "y" as set by the
	 * date handlers, or whatever string was saved under "datevalue".
	 */
	private String dateValue;
	/**
	 * Number (1 to 4) of the slot last clicked. It is set before buttonFunction runs so the date
	 * handlers and savePreference know which slot and preference key to update. Any other value
	 * makes their switches do nothing.
	 */
	private int setflag;

	Intent intent;

	EditText searchWord;
	Button searchBtn;
	ImageButton section1, section2, section3, section4;

	private String searchQuery;
	private ArrayList<String> wordlist;

	/**
	 * Default drawables for the four slots, used when no preference has been saved.
	 */
	private int sectionBtn1, sectionBtn2, sectionBtn3, sectionBtn4;
	/**
	 * Drawable ids loaded for each slot in onCreateView and passed to buttonFunction on click. The
	 * date handlers change the slot background and the saved preference but not these fields, so a
	 * new choice is read back only the next time the view is created.
	 */
	private int newSectionBtn1, newSectionBtn2, newSectionBtn3, newSectionBtn4;

	/**
	 * Drawable resource ids that identify each action. buttonFunction compares a slot's id against
	 * these, so a slot's icon and its behaviour are one value.
	 */
	private int typeBtn = R.drawable.type, tagBtn = R.drawable.tag,
			starBtn = R.drawable.star, siteBtn = R.drawable.site,
			orBtn = R.drawable.or, numBtn = R.drawable.num,
			minusBtn = R.drawable.minus, quoBtn = R.drawable.quotation,
			dateBtn = R.drawable.date, hourBtn = R.drawable.hour,
			dayBtn = R.drawable.day, weekBtn = R.drawable.week,
			monthBtn = R.drawable.month, yearBtn = R.drawable.year;

	/**
	 * Insertion point shared by the callers of setQuery. Each caller reads it from the field's
	 * selection start just before inserting.
	 */
	private int cursor;

	ScrollView mainScroll;

	public static ResearchdialogFragment newInstance() {
		ResearchdialogFragment f = new ResearchdialogFragment();
		return f;
	}

	// num 다이얼로그 출력
	private void shownumDialog() {
		// setTargetFragment lets the child dialog reach this fragment, which implements its
		// click-listener interface, to hand back the user's input. The same pattern repeats in
		// each show method below.
		DialogFragment dialog = new NumdialogFragment();
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "dialog");
	}

	// site 다이얼로그 출력
	private void showsiteDialog() {
		DialogFragment dialog = new SiteShowdialogFragment();
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "dialog");
	}

	// or 다이얼로그 출력
	private void showorDialog() {
		DialogFragment dialog = new OrdialogFragment();
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "dialog");
	}

	// tag 다이얼로그 출력
	private void showtagDialog() {
		DialogFragment dialog = new Tagdialogfragment();
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "dialog");
	}

	// date 다이얼로그 출력
	private void showdateDialog() {
		DialogFragment dialog = new Datedialogfragment();
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "dialog");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// searchWord is assigned in onCreateView, which runs before onResume, so the field already
		// exists here.
		searchWord.requestFocus();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View moreView = inflater.inflate(R.layout.fragment_research, container,
				false);

		// 타이틀 바 제거
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		searchWord = (EditText) moreView.findViewById(R.id.searchword);
		Button optionBtn = (Button) moreView.findViewById(R.id.optionBtn);
		section1 = (ImageButton) moreView.findViewById(R.id.section1);
		section2 = (ImageButton) moreView.findViewById(R.id.section2);
		section3 = (ImageButton) moreView.findViewById(R.id.section3);
		section4 = (ImageButton) moreView.findViewById(R.id.section4);

		sectionBtn1 = R.drawable.minus;
		sectionBtn2 = R.drawable.or;
		sectionBtn3 = R.drawable.site;
		sectionBtn4 = R.drawable.type;

		// SharedPreference 불러오기
		SharedPreferences pref = getActivity().getSharedPreferences("pref", Activity.MODE_PRIVATE);
		// Stored ints are drawable resource ids written by savePreference; missing keys fall back
		// to the minus, or, site and type icons. The saved "datevalue" is used only if some slot
		// shows the day, week, month or year icon. A slot showing the plain date icon, or no date
		// slot at all, leaves dateValue at "0".
		newSectionBtn1 = pref.getInt("section1", sectionBtn1);
		newSectionBtn2 = pref.getInt("section2", sectionBtn2);
		newSectionBtn3 = pref.getInt("section3", sectionBtn3);
		newSectionBtn4 = pref.getInt("section4", sectionBtn4);

		// date일때 날짜값 가져오기
		if ((newSectionBtn1 == dayBtn || newSectionBtn1 == weekBtn
				|| newSectionBtn1 == monthBtn || newSectionBtn1 == yearBtn)
				|| (newSectionBtn2 == dayBtn || newSectionBtn2 == weekBtn
						|| newSectionBtn2 == monthBtn || newSectionBtn2 == yearBtn)
				|| (newSectionBtn3 == dayBtn || newSectionBtn3 == weekBtn
						|| newSectionBtn3 == monthBtn || newSectionBtn3 == yearBtn)
				|| (newSectionBtn4 == dayBtn || newSectionBtn4 == weekBtn
						|| newSectionBtn4 == monthBtn || newSectionBtn4 == yearBtn))
			dateValue = pref.getString("datevalue", "0");
		else
			dateValue = "0";

		// 각 버튼 값 불러온 것으로 바꾸기
		section1.setBackground(getResources().getDrawable(newSectionBtn1));
		section2.setBackground(getResources().getDrawable(newSectionBtn2));
		section3.setBackground(getResources().getDrawable(newSectionBtn3));
		section4.setBackground(getResources().getDrawable(newSectionBtn4));

		// setflag is set before buttonFunction so that a date dialog opened from this slot later
		// updates this same slot.
		section1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setflag = 1;
				buttonFunction(newSectionBtn1);
			}
		});

		section2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setflag = 2;
				buttonFunction(newSectionBtn2);
			}
		});

		section3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setflag = 3;
				buttonFunction(newSectionBtn3);
			}
		});

		section4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setflag = 4;
				buttonFunction(newSectionBtn4);
			}
		});

		searchBtn = (Button) moreView.findViewById(R.id.searchBtn);

		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example query: text "c# tips" with dateValue "w" gives "c%23 tips&tbs=qdr:w".
				// checkSharp encodes only '#', '&', '+' and '%', so the space stays as typed.
				searchQuery = searchWord.getText().toString();
				intent = new Intent(getActivity(), SearchActivity.class);
				intent.putExtra("frag", "main");
				intent.putExtra("query",
						checkSharp(searchQuery) + "&tbs=qdr:" + dateValue);

				// Request code 1 is the code onActivityResult checks. The dialog dismisses itself
				// right after launching, unlike the keyboard Done path in onEditorAction.
				startActivityForResult(intent, 1);
				hideKeyboard(v);
				dismiss();
			}
		});

		searchWord.setOnEditorActionListener(this);

		return moreView;
	}

	/**
	 * Returning false leaves the touch unconsumed, so the view still handles it after the keyboard
	 * is hidden.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		hideKeyboard(v);
		return false;
	}

	// 키보드 숨기기
	public void hideKeyboard(View v) {
		InputMethodManager in = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		in.hideSoftInputFromWindow(v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// 키보드 보기
	public void showKeyboard(View v) {
		Log.d("show", "show keyboard");
		InputMethodManager in = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		in.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	// -- 버튼 클릭 후 기능 (기능 설명 Toast 출력) -- //
	public void buttonFunction(int section) {
		String msg = null;
		if (section == typeBtn) {
			// Template actions insert text at once at the current selection start. Dialog actions
			// leave insertion to the dialog's callback, which reads the cursor again when it
			// arrives.
			cursor = searchWord.getSelectionStart();
			setQuery("type", "filetype:" + getString(R.string.query_type),
					cursor);
			msg = getString(R.string.toast_type);
		} else if (section == tagBtn) {
			showtagDialog();
			msg = getString(R.string.toast_tag);
		} else if (section == starBtn) {
			cursor = searchWord.getSelectionStart();
			setQuery("star", "*", cursor);
			msg = getString(R.string.toast_star);
		} else if (section == siteBtn) {
			showsiteDialog();
			msg = getString(R.string.toast_site);
		} else if (section == orBtn) {
			showorDialog();
			msg = getString(R.string.toast_or);
		} else if (section == numBtn) {
			shownumDialog();
			msg = getString(R.string.toast_num);
		} else if (section == minusBtn) {
			cursor = searchWord.getSelectionStart();
			setQuery("minus", "-" + getString(R.string.query_word), cursor);
			msg = getString(R.string.toast_minus);
		} else if (section == quoBtn) {
			cursor = searchWord.getSelectionStart();
			setQuery("quo",
					"\"" + getString(R.string.query_word) + "\"",
					cursor);
			msg = getString(R.string.toast_quot);
		} else if (section == dateBtn) {
			showdateDialog();
			msg = getString(R.string.toast_date);
		} else if (section == hourBtn) {
			showdateDialog();
			msg = getString(R.string.toast_date);
		} else if (section == dayBtn) {
			showdateDialog();
			msg = getString(R.string.toast_date);
		} else if (section == weekBtn) {
			showdateDialog();
			msg = getString(R.string.toast_date);
		} else if (section == monthBtn) {
			showdateDialog();
			msg = getString(R.string.toast_date);
		} else if (section == yearBtn) {
			showdateDialog();
			msg = getString(R.string.toast_date);
		}

		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	// -- 옵션 입력 후 query 재구성 -- //
	public void setQuery(String button, String msg, int cursor) {
		// Inserts msg at cursor, adding a space on each side that touches a non-space character,
		// then places the selection. For plain operators the caret lands after the inserted text.
		// For templates the placeholder word is selected so that typing replaces it.
		int len = searchWord.length();

		// pre_space is the index of the character before the cursor; at cursor 0 it is -1 and no
		// leading space is added. post_space - 1 is the character at the cursor, checked only when
		// the cursor is below the text length.
		int pre_space = cursor - 1;
		int post_space = cursor + 1;

		boolean pre_chk = false;
		boolean post_chk = false;

		String all = searchWord.getText().toString();

		String query_word = getString(R.string.query_word);

		if (pre_space != -1) {
			if (searchWord.getText().toString().charAt(pre_space) != ' ')
				pre_chk = true;
		}

		if (post_space <= all.length()) {
			if (searchWord.getText().toString().charAt(post_space - 1) != ' ')
				post_chk = true;
		}

		if (pre_chk)
			msg = " " + msg;
		if (post_chk)
			msg += " ";

		// len was taken before the insertion, so the tail substring covers exactly the original
		// text after the cursor.
		String tmp = searchWord.getText().toString().substring(0, cursor);
		tmp = tmp + msg + searchWord.getText().toString().substring(cursor, len);
		searchWord.setText(tmp);

		// Example for "site" with text "ab" and cursor 2: 'b' comes before the cursor and nothing
		// follows. msg becomes " site:x", and the caret goes to 2 + 7 = 9, the end of the new
		// text.
		if (button.equals("site") || button.equals("num")
				|| button.equals("or") || button.equals("star")
				|| button.equals("tag"))
			searchWord.setSelection(msg.length() + cursor);
		else if (button.equals("quo")) {
			// The offsets select only the placeholder between the quotes, stepping back over the
			// closing quote and any trailing space. Example: a two-character query_word, text "ab
			// cd" and cursor 2. Both sides touch letters, so msg is a space, a quote, the two
			// placeholder characters, a quote and a space, length 6. The selection then runs from
			// 2+6-4 = 4 to 2+6-2 = 6, exactly the placeholder. Only placeholder lengths 2 and 4
			// set a selection.
			if (pre_chk && post_chk) {
				if (query_word.length() == 2)
					searchWord.setSelection(msg.length() + cursor - 4,
							msg.length() + cursor - 2);
				else if (query_word.length() == 4)
					searchWord.setSelection(msg.length() + cursor - 6,
							msg.length() + cursor - 2);
			} else if (pre_chk) {
				if (query_word.length() == 2)
					searchWord.setSelection(msg.length() + cursor - 3, msg.length() + cursor - 1);
				else if (query_word.length() == 4)
					searchWord.setSelection(msg.length() + cursor - 5, msg.length() + cursor - 1);
			} else if (post_chk) {
				if (query_word.length() == 2)
					searchWord.setSelection(msg.length() + cursor - 4, msg.length() + cursor - 2);
				else if (query_word.length() == 4)
					searchWord.setSelection(msg.length() + cursor - 6, msg.length() + cursor - 2);
			} else {
				if (query_word.length() == 2)
					searchWord.setSelection(msg.length() + cursor - 3, msg.length() + cursor - 1);
				else if (query_word.length() == 4)
					searchWord.setSelection(msg.length() + cursor - 5, msg.length() + cursor - 1);
			}
		} else {
			// Here the selection is the last query_word.length() characters of msg, not counting a
			// trailing space; for minus that is the placeholder after '-'. Example: empty text,
			// cursor 0 and a four-character query_word. msg is '-' plus four characters, length 5,
			// and the selection runs from 1 to 5.
			if (pre_chk && post_chk) {
				if (query_word.length() == 2)
					searchWord.setSelection(msg.length() + cursor - 3, msg.length() + cursor-1);
				else if (query_word.length() == 4)
					searchWord.setSelection(msg.length() + cursor - 5, msg.length() + cursor-1);
			} else if (pre_chk) {
				if (query_word.length() == 2)
					searchWord.setSelection(msg.length() + cursor - 2, msg.length() + cursor);
				else if (query_word.length() == 4)
					searchWord.setSelection(msg.length() + cursor - 4, msg.length() + cursor);
			} else if (post_chk) {
				if (query_word.length() == 2)
					searchWord.setSelection(msg.length() + cursor - 3, msg.length() + cursor - 1);
				else if (query_word.length() == 4)
					searchWord.setSelection(msg.length() + cursor - 5, msg.length() + cursor - 1);
			} else {
				if (query_word.length() == 2)
					searchWord.setSelection(msg.length() + cursor - 2, msg.length() + cursor);
				else if (query_word.length() == 4)
					searchWord.setSelection(msg.length() + cursor - 4, msg.length() + cursor);
			}
		}

		// The keyboard is raised after every insertion so the user can go on typing into the
		// field.
		showKeyboard(searchWord);
	}

	// 다이얼로그 interface
	@Override
	public void sendData(String min, String max) {
		String value;
		cursor = searchWord.getSelectionStart();
		// Range syntax: min "10" and max "20" give "10..20".
		value = min + ".." + max;
		setQuery("num", value, cursor);

	}

	@Override
	public void sendSiteData(String site) {
		String value;
		cursor = searchWord.getSelectionStart();
		value = "site:" + site;
		setQuery("site", value, cursor);

	}

	@Override
	public void sendOrData(String data1, String data2) {
		String value;
		cursor = searchWord.getSelectionStart();
		// The two terms are joined by " OR "; setQuery only pads the value as a
		// whole.
		value = data1 + " OR " + data2;
		setQuery("or", value, cursor);
	}

	@Override
	public void sendTagData(String data) {
		cursor = searchWord.getSelectionStart();
		setQuery("tag", data, cursor);
	}

	@Override
	public void sendDateData(int position) {
		// Positions 0 to 4 map to no filter, day, week, month and year. Any other position is
		// ignored.
		switch (position) {
		case 0:
			defaultBtnClick();
			break;
		case 1:
			dayBtnClick();
			break;
		case 2:
			weekBtnClick();
			break;
		case 3:
			monthBtnClick();
			break;
		case 4:
			yearBtnClick();
			break;
		}
	}

	/**
	 * Each date handler repaints the slot named by setflag, saves that icon with its date code and
	 * sets dateValue for the next search. This one uses the plain date icon with code "0". The
	 * day, week, month and year handlers below use "d", "w", "m" and "y" with their own icons.
	 */
	public void defaultBtnClick() {
		String data = "0";
		switch (setflag) {
		case 1:
			section1.setBackground(getResources().getDrawable(dateBtn));
			savePreference(dateBtn, data);
			dateValue = data;
			break;

		case 2:
			section2.setBackground(getResources().getDrawable(dateBtn));
			savePreference(dateBtn, data);
			dateValue = data;
			break;

		case 3:
			section3.setBackground(getResources().getDrawable(dateBtn));
			savePreference(dateBtn, data);
			dateValue = data;
			break;

		case 4:
			section4.setBackground(getResources().getDrawable(dateBtn));
			savePreference(dateBtn, data);
			dateValue = data;
			break;
		}
	}

	public void dayBtnClick() {
		String data = "d";
		switch (setflag) {
		case 1:
			section1.setBackground(getResources().getDrawable(dayBtn));
			savePreference(dayBtn, data);
			dateValue = data;
			break;

		case 2:
			section2.setBackground(getResources().getDrawable(dayBtn));
			savePreference(dayBtn, data);
			dateValue = data;
			break;

		case 3:
			section3.setBackground(getResources().getDrawable(dayBtn));
			savePreference(dayBtn, data);
			dateValue = data;
			break;

		case 4:
			section4.setBackground(getResources().getDrawable(dayBtn));
			savePreference(dayBtn, data);
			dateValue = data;
			break;
		}
	}

	public void weekBtnClick() {
		String data = "w";
		switch (setflag) {
		case 1:
			section1.setBackground(getResources().getDrawable(weekBtn));
			savePreference(weekBtn, data);
			dateValue = data;
			break;

		case 2:
			section2.setBackground(getResources().getDrawable(weekBtn));
			savePreference(weekBtn, data);
			dateValue = data;
			break;

		case 3:
			section3.setBackground(getResources().getDrawable(weekBtn));
			savePreference(weekBtn, data);
			dateValue = data;
			break;

		case 4:
			section4.setBackground(getResources().getDrawable(weekBtn));
			savePreference(weekBtn, data);
			dateValue = data;
			break;
		}
	}

	public void monthBtnClick() {
		String data = "m";
		switch (setflag) {
		case 1:
			section1.setBackground(getResources().getDrawable(monthBtn));
			savePreference(monthBtn, data);
			dateValue = data;
			break;

		case 2:
			section2.setBackground(getResources().getDrawable(monthBtn));
			savePreference(monthBtn, data);
			dateValue = data;
			break;

		case 3:
			section3.setBackground(getResources().getDrawable(monthBtn));
			savePreference(monthBtn, data);
			dateValue = data;
			break;

		case 4:
			section4.setBackground(getResources().getDrawable(monthBtn));
			savePreference(monthBtn, data);
			dateValue = data;
			break;
		}
	}

	public void yearBtnClick() {
		String data = "y";
		switch (setflag) {
		case 1:
			section1.setBackground(getResources().getDrawable(yearBtn));
			savePreference(yearBtn, data);
			dateValue = data;
			break;

		case 2:
			section2.setBackground(getResources().getDrawable(yearBtn));
			savePreference(yearBtn, data);
			dateValue = data;
			break;

		case 3:
			section3.setBackground(getResources().getDrawable(yearBtn));
			savePreference(yearBtn, data);
			dateValue = data;
			break;

		case 4:
			section4.setBackground(getResources().getDrawable(yearBtn));
			savePreference(yearBtn, data);
			dateValue = data;
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("result", "request code : " + requestCode + "," + resultCode
				+ "," + data);
		// requestCode - startActivityForResult parameter

		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// A successful search clears the field, while a cancelled result is reported to
				// the user as no connection.
				searchWord.setText("");
				Log.d("resultok", "searchword settext");
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Done on the keyboard runs the same search as the button, but it only hides the keyboard
		// and does not dismiss the dialog.
		if (v.getId() == R.id.searchword) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				searchQuery = searchWord.getText().toString();
				intent = new Intent(getActivity(), SearchActivity.class);
				intent.putExtra("frag", "main");
				intent.putExtra("query", checkSharp(searchQuery)
						+ "&tbs=qdr:" + dateValue);
				startActivityForResult(intent, 1);
				hideKeyboard(v);
			}
		}
		// Returning false lets the editor's default action handling continue.
		return false;
	}

	// 쿼리 검색시 %23 !!
	public String checkSharp(String data) {
		// Each '#', '&', '+' and '%' is percent-encoded so it is not read as a URL fragment, a
		// parameter break or a space. For example, "c#" becomes "c%23". All other characters are
		// copied unchanged.
		String sharp = "#";
		String total = "";

		// Each character is taken as a one-character substring so it can be tested against the set
		// and passed to Uri.encode as a string.
		for (int i = 0; i < data.length(); i++) {
			String findsharp = data.substring(i, i + 1);
			if (findsharp.equals(sharp) || "&+%".contains(findsharp)) {
				findsharp = Uri.encode(findsharp);
				total += findsharp;
			} else {
				total += findsharp;
			}
		}
		return total;
	}

	/**
	 * Writes the icon under the key for slot setflag and the date code under one "datevalue" key
	 * shared by all slots. commit writes synchronously before returning.
	 */
	private void savePreference(int sectionRoute, String data) {
		SharedPreferences pref = getActivity().getSharedPreferences("pref",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		switch (setflag) {
		case 1:
			editor.putInt("section1", sectionRoute);
			break;

		case 2:
			editor.putInt("section2", sectionRoute);
			break;

		case 3:
			editor.putInt("section3", sectionRoute);
			break;

		case 4:
			editor.putInt("section4", sectionRoute);
			break;
		}

		// This is written even when setflag matches no slot, so the date code can change while no
		// slot icon does.
		editor.putString("datevalue", data);
		editor.commit();
	}
}
