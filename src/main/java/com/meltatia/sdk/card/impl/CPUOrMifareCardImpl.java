/*
 * Wraps one contactless card that can be driven both as a CPU card, through ATR parsing and APDU
 * transmission, and as a Mifare card, through key verification and block and value operations.
 * Every card operation delegates to the reader device given at construction. The card keeps no
 * link state of its own beyond the card ID and ID info captured when it was created. connect
 * attaches to the card and parses the ATR, and disconnect detaches it.
 */
package com.meltatia.sdk.card.impl;

import com.meltatia.DeviceException;
import com.meltatia.card.ATR;
import com.meltatia.card.CPUCard;
import com.meltatia.card.MifareCard;
import com.meltatia.card.MoneyValue;
import com.meltatia.sdk.rfcardreader.impl.RFCardReaderDeviceImpl;
import com.meltatia.sdk.util.ByteConvert2;
import com.meltatia.sdk.util.Debug;

public class CPUOrMifareCardImpl implements CPUCard, MifareCard {
	private RFCardReaderDeviceImpl device;
	/**
	 * Both arrays are stored as the caller passed them and are returned by getID and getIDInfo
	 * without copying.
	 */
	private byte cardID[],cardIDInfo[];
	public CPUOrMifareCardImpl(byte cardID[],byte cardIDInfo[],RFCardReaderDeviceImpl device){
		this.cardID = cardID;
		this.cardIDInfo=cardIDInfo;
		this.device = device;

	}
	public ATR connect() throws DeviceException {
		Debug.debug("<<<<<CPUOrMifareCardImpl connect");
		 // Raw answer-to-reset bytes from the reader: attach[0] is the TS byte, and attach[1] is
		 // the T0 format byte, whose low nibble counts the historical bytes.
		 byte[] attach = device.attach();
		 byte[] historical = null;
		 // Any exception while parsing, for example an ATR shorter than two bytes, is swallowed,
		 // and historical keeps whatever value it had reached.
		 try{
			 // Only the direct (0x3B) and inverse (0x3F) conventions are parsed; any other first
			 // byte leaves historical null.
			 if(attach[0]==0x3b||attach[0]==0x3f){
		
				 // High nibble 0x60 means TB1 and TC1 follow T0, so the historical bytes must
				 // start right after a four-byte header. Example: T0 = 0x68 with a 12-byte ATR
				 // gives size 8 and start 12 - 8 = 4, so the slice from index 4 is taken; any
				 // other start leaves historical null.
				 if((attach[1]&0xf0)==0x60){
					int historicalSize = attach[1] & 0x0f;
					int historicalStart = attach.length-historicalSize;
					if(historicalStart==4){
					 historical = ByteConvert2.subByteArray(attach,historicalStart,historicalSize);
					}else{
						historical=null;
					}
				 }else{
				  // High nibble 0xE0 is accepted only when the historical bytes start at index 9.
				  // Example: T0 = 0xE5 with a 14-byte ATR gives start 14 - 5 = 9 and a five-byte
				  // slice; a mismatch leaves historical null.
				  if((attach[1]&0xf0)==0xe0){
					int historicalSize = attach[1] & 0x0f;
					int historicalStart = attach.length-historicalSize;
					if(historicalStart==9){
					historical = ByteConvert2.subByteArray(attach,historicalStart,historicalSize);
					}else{
						historical=null;
					}
					  }else{
						// unknown format byte: no historical bytes
						historical = new byte[0];
					  }
				 }
			 }
		 }catch(Exception e){
		
		 }
		// The ATR always carries the full raw bytes; historical is null, empty or the parsed
		// slice, depending on the branch taken above.
		ATR atr = new ATR(attach,historical);
		Debug.debug("CPUOrMifareCardImpl connect>>>>>");
		return atr;
	}

	public void disconnect() throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl disconnect");
		device.detach();
		Debug.debug(" CPUOrMifareCardImpl disconnect>>>>>");
	}

	public int getCardStatus() throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl getCardStatus");
		Debug.debug(" CPUOrMifareCardImpl getCardStatus>>>>>");
		return device.getCardStatus();
	}

	/**
	 * device.checkNotOpened runs first, so any exception it raises comes before the stored ID is
	 * returned; the ID is not re-read from the card.
	 */
	public byte[] getID() throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl getID");
		device.checkNotOpened();
		Debug.debug(" CPUOrMifareCardImpl getID>>>>>");
		return cardID;
	}

	public byte[] getIDInfo() throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl getIDInfo");
		device.checkNotOpened();
		Debug.debug(" CPUOrMifareCardImpl getIDInfo>>>>>");
		return cardIDInfo;
	}

	public int getProtocol() throws DeviceException {
		// Always fails with error code -2 instead of reporting a protocol.
		throw new DeviceException(-2);
	}


	public boolean decreaseValue(int block, int sector, int value)
			throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl decreaseValue");
		boolean result = device.decreaseValue(block, sector, value);
		Debug.debug(" CPUOrMifareCardImpl decreaseValue>>>>>");
		return result;
			
	}

	public boolean increaseValue(int block, int sector, int value)
			throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl increaseValue");
		boolean result = device.increaseValue(block, sector, value);
		Debug.debug(" CPUOrMifareCardImpl increaseValue>>>>>");
		return result;
	}

	public byte[] readBlock(int block, int sector) throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl readBlock");
		byte[] buf = device.readBlock(block, sector);
		Debug.debug(" CPUOrMifareCardImpl readBlock>>>>>");
		return buf;
	}

	public MoneyValue readValue(int block, int sector) throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl readValue");
		MoneyValue value = device.readValue(block, sector);
		Debug.debug(" CPUOrMifareCardImpl readValue>>>>>");
		return value;
	}

	public boolean verifyKeyA(int sector, byte[] key) throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl verifyKeyA");
		// Key type selector 0 picks key A; verifyKeyB passes 1 for key B.
		boolean result = device.verify(0, sector, key);
		Debug.debug(" CPUOrMifareCardImpl verifyKeyA>>>>>");
		return result;
	}

	public boolean verifyKeyB(int sector, byte[] key) throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl verifyKeyB");
		boolean result = device.verify(1, sector, key);
		Debug.debug(" CPUOrMifareCardImpl verifyKeyB>>>>>");
		return result;
	}

	public void writeBlock(int block, int sector, byte[] data)
			throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl writeBlock");
		device.writeBlock(block, sector, data);
		
		Debug.debug(" CPUOrMifareCardImpl writeBlock>>>>>");
	}

	public void writeValue(int block, int sector, MoneyValue value)
			throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl writeValue");
		device.writeValue(block, sector, value);
		
		Debug.debug(" CPUOrMifareCardImpl writeValue>>>>>");
	}

	public byte[] transmit(byte[] apduCommands) throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl transmit");
		byte[] result = device.transmit(apduCommands);
		Debug.debug(" CPUOrMifareCardImpl transmit>>>>>");
		return result;
	}


	/**
	 * The form with an offset is routed to the reader's transmit_level3 instead of transmit.
	 */
	public byte[] transmit(byte[] command, int offset) throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl transmit_level3");
		byte[] result = device.transmit_level3(command, offset);
		Debug.debug(" CPUOrMifareCardImpl transmit_level3>>>>>");
		return result;
	}

	public void restoreValue(int block, int sector) throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl restoreValue");
		device.restoreValue(block, sector);
		Debug.debug("CPUOrMifareCardImpl restoreValue >>>>>>");
	}

	public void transferValue(int block, int sector) throws DeviceException {
		Debug.debug("<<<<< CPUOrMifareCardImpl transferValue");
		device.transferValue(block, sector);
		Debug.debug("CPUOrMifareCardImpl transferValue >>>>>");
	}
	public int detectCardStatus() throws DeviceException {
		Debug.debug("<<<<<CPUCard detectCardStatus");
		int detectStatus = device.detectCardStatus();
		Debug.debug("CPUCard detectCardStatus>>>>>");
		return detectStatus;
	}

}
