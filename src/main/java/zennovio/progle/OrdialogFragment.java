/*
 * Shows a title-less dialog with two text fields. On OK it passes both entries as strings to its
 * target fragment through sendOrData and closes; Cancel closes without calling back. The target is
 * cast to OrDialogClickListener in onCreate, before any view exists, so it must be set before the
 * dialog is shown.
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

public class OrdialogFragment extends DialogFragment{
	
		private OrDialogClickListener callback;
		private Button okBtn;
		private Button cancelBtn;
		private String data1;
		private String data2;
		private EditText data1Section;
		private EditText data2Section;
		
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        try{
	            // The callback is resolved once here and reused by the OK handler, so a later
	            // change of target is not seen.
	            callback = (OrDialogClickListener) getTargetFragment();
	        }catch(ClassCastException e){
	            throw new ClassCastException("Calling fragment must implement DialogClickListener");
	        }
	    }
	    
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View moreView = inflater.inflate(R.layout.fragment_ordialog, container, false);

	        // This must come before the dialog's content is set, so it is requested while the view
	        // is being built.
	        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	        
	        okBtn = (Button)moreView.findViewById(R.id.okBtn); 
	        cancelBtn = (Button)moreView.findViewById(R.id.cancelBtn);
	        data1Section = (EditText)moreView.findViewById(R.id.firstdata);
	        data2Section = (EditText)moreView.findViewById(R.id.seconddata);
	        
	        okBtn.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
	                // Entries are read only at click time and sent unchecked, so empty fields give
	                // empty strings.
	                data1 = data1Section.getText().toString();
	                data2 = data2Section.getText().toString();
	                
	            	callback.sendOrData(data1,data2);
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
