/*
 * Shows loginActivity.areaNames[areaIndex] in areaNameView; areaNames must be set and areaIndex in
 * range, or run throws.
 */
package cn.mibetia.supersdk.channel;

class AreaNameUpdater implements Runnable {
	final AreaPickerListener pickerListener;

	AreaNameUpdater(final AreaPickerListener pickerListener) {
		this.pickerListener = pickerListener;
	}

	@Override
	public void run() {
		pickerListener.loginActivity.areaNameView
				.setText(pickerListener.loginActivity.areaNames[pickerListener.loginActivity.areaIndex].toString());
	}
}
