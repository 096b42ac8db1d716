/*
 * Binds to a remote payment service by intent action and package, sends it JSON-serialized
 * requests and parses its JSON replies. bindService blocks on a latch until the connection
 * callback stores the binder, and executeTransaction and cancelTransaction both require that
 * binder, so binding must come first. Each remote call goes through the service's stub class
 * looked up by reflection, and falls back to a hand-built binder transaction when reflection
 * fails. An atomic flag lets only one transaction run at a time, and getServiceStatus reports the
 * binding and transaction flags.
 */
package com.selrivel.wizarpos

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.wizarpos.payment.aidl.GlobalAidlRequest
import com.wizarpos.payment.aidl.GlobalAidlResponse
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class WizarposAidlManager(private val context: Context) {
	
	companion object {
		private const val TAG = "WizarposAidlManager"
		private const val AIDL_PACKAGE = "com.wizarpos.opc"
		private const val AIDL_ACTION = "com.wizarpos.payment.aidl.pay"
		private const val BIND_TIMEOUT_SECONDS = 10L
		private const val TRANSACTION_TIMEOUT_SECONDS = 60L
	}
	
	private var connection: ServiceConnection? = null
	private var paymentService: IBinder? = null
	/**
	 * Set by the connection callbacks and cleared by unbindService. Availability also requires
	 * paymentService to be non-null.
	 */
	private val isServiceBound = AtomicBoolean(false)
	/**
	 * A CountDownLatch cannot be reset once counted down, so a new one is made for each bind
	 * attempt and on disconnect.
	 */
	private var bindLatch = CountDownLatch(1)
	/**
	 * Stays true for the whole of executeTransaction, so a second concurrent call returns null
	 * instead of overlapping the first.
	 */
	private val isTransactionInProgress = AtomicBoolean(false)
	private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
	
	fun bindService(): Boolean {
		Log.d(TAG, "bindService: Starting service binding")
		
		// After a disconnect this flag is false but the old connection is still registered, so the
		// next step unregisters it before a new one is made.
		if (isServiceBound.get()) {
			Log.d(TAG, "bindService: Service already bound")
			return true
		}
		
		if (connection != null) unbindService()
		
		bindLatch = CountDownLatch(1)
		
		return try {
			val serviceConnection = object : ServiceConnection {
				override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
					Log.d(TAG, "onServiceConnected: Service connected")
					paymentService = service
					isServiceBound.set(true)
					// Releases the await in bindService, which blocks until this callback runs.
					bindLatch.countDown()
				}
				
				override fun onServiceDisconnected(name: ComponentName?) {
					Log.d(TAG, "onServiceDisconnected: Service disconnected")
					paymentService = null
					isServiceBound.set(false)
					bindLatch = CountDownLatch(1)
				}
			}
			
			val intent = Intent(AIDL_ACTION).apply {
				setPackage(AIDL_PACKAGE)
			}
			
			// When this is false, the connection is not stored, but it may still be registered, so
			// it is unbound directly before returning.
			val bindResult = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
			
			if (!bindResult) {
				Log.e(TAG, "bindService: Failed to bind service")
				try {
					context.unbindService(serviceConnection)
				} catch (e: Exception) {
					Log.e(TAG, "bindService: Exception while unbinding", e)
				}
				return false
			}
			
			connection = serviceConnection
			
			// Blocks the calling thread for up to 10 seconds. False means onServiceConnected never
			// ran, so the registration is dropped and a late connection is not left behind.
			val connected = bindLatch.await(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS)
			
			if (!connected) {
				Log.e(TAG, "bindService: Timeout waiting for service connection")
				unbindService()
				return false
			}
			
			Log.d(TAG, "bindService: Service bound successfully")
			true
			
		} catch (e: Exception) {
			Log.e(TAG, "bindService: Exception", e)
			false
		}
	}
	
	/**
	 * State is cleared only after context.unbindService returns. If that call throws, connection,
	 * paymentService and the bound flag keep their values and the error is only logged.
	 */
	fun unbindService() {
		Log.d(TAG, "unbindService: Unbinding service")
		
		try {
			connection?.let { context.unbindService(it) }
			connection = null
			paymentService = null
			isServiceBound.set(false)
			Log.d(TAG, "unbindService: Service unbound successfully")
		} catch (e: Exception) {
			Log.e(TAG, "unbindService: Exception", e)
		}
	}
	
	fun isServiceAvailable(): Boolean {
		return isServiceBound.get() && paymentService != null
	}
	
	fun executeTransaction(request: GlobalAidlRequest, callback: ((Int, String) -> Unit)?): GlobalAidlResponse? {
		Log.d(TAG, "executeTransaction: Starting transaction")
		
		// Returns before touching the flag, so a failed availability check never clears a flag
		// that another call owns.
		if (!isServiceAvailable()) {
			Log.e(TAG, "executeTransaction: Service not available")
			return null
		}
		
		// When another call holds the flag, this returns without entering the try, so the finally
		// below never releases a flag this call did not take.
		if (!isTransactionInProgress.compareAndSet(false, true)) {
			Log.e(TAG, "executeTransaction: Transaction already in progress")
			return null
		}
		
		try {
			val service = paymentService
			if (service == null) {
				Log.e(TAG, "executeTransaction: Payment service is null")
				return null
			}
			
			val requestJson = gson.toJson(request)
			Log.d(TAG, "executeTransaction: Request JSON: $requestJson")
			
			// Use the AIDL stub via reflection; fall back to a raw binder call if the stub cannot be used
			val responseJson = try {
				val stubClass = Class.forName("com.wizarpos.payment.aidl.IPaymentPay\$Stub")
				val asInterfaceMethod = stubClass.getMethod("asInterface", IBinder::class.java)
				// asInterface wraps the raw binder, and transact is then looked up on the class of
				// the object it returns.
				val paymentPayInterface = asInterfaceMethod.invoke(null, service)
				
				val transactMethod = paymentPayInterface!!.javaClass.getMethod("transact", String::class.java)
				// A result that is not a String becomes null here, and the empty check below then
				// returns null.
				transactMethod.invoke(paymentPayInterface, requestJson) as? String
			} catch (e: ClassNotFoundException) {
				Log.e(TAG, "executeTransaction: IPaymentPay\$Stub class not found, trying alternative approach", e)
				invokeViaBinder(service, requestJson, 1)
			} catch (e: InvocationTargetException) {
				Log.e(TAG, "executeTransaction: Remote call failed", e)
				null
			} catch (e: Exception) {
				Log.e(TAG, "executeTransaction: Reflection failed, trying IBinder approach", e)
				invokeViaBinder(service, requestJson, 1)
			}
			
			if (responseJson.isNullOrEmpty()) {
				Log.e(TAG, "executeTransaction: No response received")
				return null
			}
			
			Log.d(TAG, "executeTransaction: Response JSON: $responseJson")
			
			// A malformed reply makes fromJson throw, and the outer catch turns that into null.
			val response = gson.fromJson(responseJson, GlobalAidlResponse::class.java)
			Log.d(TAG, "executeTransaction: Transaction completed successfully")
			return response
			
		} catch (e: Exception) {
			Log.e(TAG, "executeTransaction: Exception", e)
			return null
		} finally {
			// Runs on every path that got past compareAndSet, including the early returns inside
			// the try, so the next transaction can start.
			isTransactionInProgress.set(false)
		}
	}
	
	/**
	 * Builds the call by hand, writing the interface token first and the string argument second,
	 * in the order a generated stub reads them. readException consumes the status header the
	 * remote writes ahead of the result, so it must run before readString. Exceptions from
	 * readException other than RemoteException propagate to the caller's outer catch.
	 */
	private fun invokeViaBinder(
		binder: IBinder,
		requestJson: String,
		transactionCode: Int
	): String? {
		val data = Parcel.obtain()
		val reply = Parcel.obtain()
		return try {
			data.writeInterfaceToken("com.wizarpos.payment.aidl.IPaymentPay")
			data.writeString(requestJson)
			// transact returns false when the remote side does not handle this transaction code.
			val success = binder.transact(transactionCode, data, reply, 0)
			if (!success) {
				Log.e(TAG, "invokeViaBinder: transact returned false")
				return null
			}
			try {
				reply.readException()
			} catch (e: RemoteException) {
				Log.e(TAG, "invokeViaBinder: RemoteException in reply", e)
				return null
			}
			reply.readString()
		} finally {
			data.recycle()
			reply.recycle()
		}
	}

	/**
	 * Does not check isTransactionInProgress, so another thread can call it while
	 * executeTransaction is waiting on the remote.
	 */
	fun cancelTransaction(): Boolean {
		Log.d(TAG, "cancelTransaction: Cancelling transaction")
		
		if (!isServiceAvailable()) {
			Log.e(TAG, "cancelTransaction: Service not available")
			return false
		}
		
		return try {
			val service = paymentService
			if (service == null) {
				return false
			}
			
			val cancelResult = try {
				val stubClass = Class.forName("com.wizarpos.payment.aidl.IPaymentPay\$Stub")
				val asInterfaceMethod = stubClass.getMethod("asInterface", IBinder::class.java)
				val paymentPayInterface = asInterfaceMethod.invoke(null, service)
				
				val cancelMethod = paymentPayInterface!!.javaClass.getMethod("cancelRequest", String::class.java)
				// A null or non-Boolean result becomes false.
				cancelMethod.invoke(paymentPayInterface, "") as? Boolean ?: false
			} catch (e: ClassNotFoundException) {
				Log.e(TAG, "cancelTransaction: IPaymentPay\$Stub class not found, trying alternative approach", e)
				invokeCancelViaBinder(service, "")
			} catch (e: Exception) {
				Log.e(TAG, "cancelTransaction: Reflection failed, trying IBinder approach", e)
				invokeCancelViaBinder(service, "")
			}
			
			Log.d(TAG, "cancelTransaction: Cancel result: $cancelResult")
			cancelResult
			
		} catch (e: Exception) {
			Log.e(TAG, "cancelTransaction: Exception", e)
			false
		}
	}
	
	private fun invokeCancelViaBinder(binder: IBinder, requestJson: String): Boolean {
		val data = Parcel.obtain()
		val reply = Parcel.obtain()
		return try {
			data.writeInterfaceToken("com.wizarpos.payment.aidl.IPaymentPay")
			data.writeString(requestJson)
			val success = binder.transact(3, data, reply, 0) // TRANSACTION_cancelRequest = 3
			if (!success) {
				Log.e(TAG, "invokeCancelViaBinder: transact returned false")
				return false
			}
			try {
				reply.readException()
			} catch (e: RemoteException) {
				Log.e(TAG, "invokeCancelViaBinder: RemoteException in reply", e)
				return false
			}
			// The reply carries the boolean as an int, so any nonzero value maps to true.
			reply.readInt() != 0
		} finally {
			data.recycle()
			reply.recycle()
		}
	}
	
	private fun createAidlRequest(
		transType: String,
		amount: String,
		tipAmount: String = "",
		otherAmount: String = "",
		transIndexCode: String = generateTransIndexCode(),
		enableReceipt: Boolean = true,
		skipConfirmProcedure: Boolean = true,
		skipUI: Boolean = false
	): GlobalAidlRequest {
		return GlobalAidlRequest().apply {
			setCallerName("SelriVel")
			setTransType(transType)
			setTransAmount(amount)
			setTipAmount(tipAmount)
			setOtherAmount(otherAmount)
			setTransIndexCode(transIndexCode)
			setEnableReceipt(enableReceipt)
			setSkipConfirmProcedure(skipConfirmProcedure)
			setSkipUI(skipUI)
		}
	}
	
	private fun generateTransIndexCode(): String {
		return "${System.currentTimeMillis()}_${(1000..9999).random()}"
	}
	
	/**
	 * Each value is read separately, so the map can mix states if connection callbacks run while
	 * it is being built.
	 */
	fun getServiceStatus(): Map<String, Any> {
		return mapOf(
			"isBound" to isServiceBound.get(),
			"isTransactionInProgress" to isTransactionInProgress.get(),
			"serviceAvailable" to isServiceAvailable(),
			"packageName" to AIDL_PACKAGE,
			"action" to AIDL_ACTION
		)
	}
}
