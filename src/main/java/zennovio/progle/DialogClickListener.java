/*
 * Callbacks that BtndialogFragment calls, one per option button, when that option occupies no
 * section slot.
 */
package zennovio.progle;

public interface DialogClickListener {
        public void dateBtnClick();
        public void typeBtnClick();
        public void tagBtnClick();
        public void starBtnClick();
        public void siteBtnClick();
        public void orBtnClick();
        public void numBtnClick();
        public void minusBtnClick();
        public void quoBtnClick();
}
