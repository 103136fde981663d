/*
 * Shows a title-less dialog with two text fields for a minimum and a maximum. On OK it passes both
 * raw strings to the fragment set as its target, then closes; Cancel closes without calling back.
 * onCreate must run first, because it casts the target fragment to NumDialogClickListener and
 * stores it as the callback that the OK handler later uses.
 */
package zennovio.progle;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class NumdialogFragment extends DialogFragment{
	
		private NumDialogClickListener callback;
		private Button okBtn;
		private Button cancelBtn;
		private String min_num;
		private String max_num;
		private MainFragment fragment;
		private EditText minSection;
		private EditText maxSection;
		
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        try{
	            // Whoever shows this dialog must set a target fragment beforehand, and the cast is
	            // checked here rather than at click time.
	            callback = (NumDialogClickListener) getTargetFragment();
	        }catch(ClassCastException e){
	            throw new ClassCastException("Calling fragment must implement DialogClickListener");
	        }
	    }
	    
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View moreView = inflater.inflate(R.layout.fragment_numdialog, container, false);

	        // This has to come before the dialog's content is set, which is why it is requested
	        // while the view is being built.
	        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	        fragment = new MainFragment();
	        
	        okBtn = (Button)moreView.findViewById(R.id.okBtn); 
	        cancelBtn = (Button)moreView.findViewById(R.id.cancelBtn);
	        
	        minSection = (EditText)moreView.findViewById(R.id.range_min);
	        maxSection = (EditText)moreView.findViewById(R.id.range_max); 
	      
	        okBtn.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
	                // The text is passed unparsed and unchecked, so empty fields arrive as empty
	                // strings.
	                min_num = minSection.getText().toString();
	                max_num = maxSection.getText().toString();
	               
	            	callback.sendData(min_num,max_num);
	                dismiss();
	            }       
	        });
	        
	        cancelBtn.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
	                dismiss();
	            }         
	        });
	        
	        return moreView;
	    }
}
