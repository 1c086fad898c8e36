package com.bratelio.android.core;

import java.util.List;

/**
 * Only a holder for the two listener interfaces. It has no members of its own.
 */
public class BrateLioListener {
	public interface GiftAdListener {
		// 状态变更: the number of gifts not clicked yet
		public void onGiftStatus(int status);

		// 有数据可用: the gift list or one of its images is new
		public void onGiftData(List<BrateLioClass.GiftItem> gifts);
	}

	public interface UpdateMessageListener {
		public void onUpdateMessage(BrateLioClass.UpdatemessageItem item);
	}
}
