/*
 * Broadcasts a fixed UDP request over the Wi-Fi subnet and reports which saved devices answer. A
 * client binds, gets the instance from UdpScanServiceBinder and calls setSavedDevices. That call
 * opens one broadcast DatagramSocket and starts two RxJava timers on it: one sends the request to
 * the subnet broadcast address taken from DHCP info, and the other blocks on receive once per
 * tick. A three-part reply whose second part is saved and not yet found is recorded and sent on as
 * a "device_found" broadcast. Both lists are shared by the timers and the public methods.
 */
package com.obvozo.presentation.service

import android.app.Service
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.IBinder
import android.os.StrictMode
import android.util.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.TimeUnit

class UdpScanService : Service() {

    private val binder = UdpScanServiceBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Scanning does not start here. It begins only once a bound client calls setSavedDevices.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * clear() cancels the timers but still accepts new ones. dispose() in onDestroy makes later
     * additions be disposed at once.
     */
    private var compositeDisposable = CompositeDisposable()
    private lateinit var wifiManager: WifiManager

    /**
     * foundDevices holds the second reply part of each device already reported, so each device is
     * broadcast only once until removeAllDevices.
     */
    private var foundDevices = arrayListOf<String>()
    private var savedDevices = arrayListOf<String>()
    private var isNeedToListenSocket = true

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        compositeDisposable.dispose()
        socket?.close()
    }

    inner class UdpScanServiceBinder : Binder() {
        fun getService(): UdpScanService {
            return this@UdpScanService
        }
    }

    fun setSavedDevices(wifiManager: WifiManager, list: ArrayList<String>) {
        // This must be set before the send timer ticks, because getBroadcastAddress reads it.
        this.wifiManager = wifiManager
        // The timers of an earlier list are stopped, so only one pair polls the socket.
        compositeDisposable.clear()
        savedDevices.clear()
        savedDevices.addAll(list)

        // The socket must exist before either timer fires, since both use socket!!.
        initSocket()
        initListenerTimer()
        sendDataViaSocket()
    }

    fun setDeviceFound(mac: String) {
        // This lets a client mark a device as already known, so the listener will not report it
        // again.
        foundDevices.add(mac)
    }

    fun removeAllDevices() {
        // Both timers stop, but the socket stays open and savedDevices is kept, so a later
        // setSavedDevices reuses the socket.
        isNeedToListenSocket = false
        foundDevices.clear()
        compositeDisposable.clear()
    }

    private var socket: DatagramSocket? = null

    private fun initSocket() {
        // The socket is reused while it is open. Its broadcast flag must be set before it can send
        // to a broadcast address.
        if (socket == null || socket!!.isClosed) socket = DatagramSocket().also { it.broadcast = true }
    }

    private fun sendDataViaSocket() {
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // interval waits one full period before its first tick, so the first request goes out
        // SEND_REQUEST_INTERVAL (10) seconds after setSavedDevices.
        compositeDisposable.add(Observable.interval(SEND_REQUEST_INTERVAL, TimeUnit.SECONDS, Schedulers.io())
            .flatMap {
                val message = MESSAGE.toByteArray()
                val sendPacket = DatagramPacket(message, message.size, getBroadcastAddress(), PORT)
                // A failed send skips this tick only, so the next one broadcasts again.
                try {
                    socket!!.send(sendPacket)
                    Observable.just(sendPacket)
                } catch (e: IOException) {
                    Log.e(TAG, "Error: ${e.message} while sending: $MESSAGE to $IP_ADDRESS")
                    Observable.empty<DatagramPacket>()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d(TAG, "Send data via socket success: ${it.socketAddress}")
            }, {
                Log.e(TAG, "Error: ${it.message} while sending: $MESSAGE to $IP_ADDRESS")
            })
        )
    }

    private fun getBroadcastAddress(): InetAddress {
        var address: InetAddress
        try {
            val dhcp = wifiManager.dhcpInfo
            val broadcast = dhcp.ipAddress and dhcp.netmask or dhcp.netmask.inv()
            val quads = ByteArray(4)

            // The loop writes the lowest byte of the int as the first octet.
            for (k in 0..3) quads[k] = (broadcast shr k * 8 and 0xFF).toByte()
            address = InetAddress.getByAddress(quads)
        } catch (e: IOException) {
            e.printStackTrace()
            address = InetAddress.getByAddress(byteArrayOf())
        }

        return address
    }

    private fun initListenerTimer() {
        // receive blocks inside each tick, so later ticks wait for it and reads never overlap.
        compositeDisposable.add(Observable.interval(SCAN_RESPONSE_INTERVAL, TimeUnit.SECONDS, Schedulers.io())
            .doOnNext {
                Log.e(TAG, "doOnNExt")
            }
            .flatMap {
                val messageData = listenMessageFromHost()
                Observable.just(messageData)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                if (list.size == 3 && !foundDevices.contains(list[1]) && savedDevices.contains(list[1])) {
                    foundDevices.add(list[1])
                    // The parts are copied into an ArrayList so that putExtra can store them as a
                    // Serializable.
                    sendFoundDevice(ArrayList(list))
                }
            }, { Log.e(TAG, "Init listeners error: ${it.message}") })
        )
    }

    private fun listenMessageFromHost(): List<String> {
        return try {
            val receiveMessageByteArray = ByteArray(BYTE_ARRAY_SIZE)
            val receivePacket = DatagramPacket(receiveMessageByteArray, receiveMessageByteArray.size)
            Log.d(TAG, "Listen message from host. Waiting for UDP broadcast...")
            socket!!.receive(receivePacket)
            val senderIP = receivePacket.address.hostAddress
            // strips the unused zero bytes of the buffer as well as whitespace
            val message = String(receivePacket.data).trim { it <= ' ' }
            val messageParts = message.split(",")
            // This log line indexes parts 0 to 2, so a reply with fewer parts throws here and the
            // catch turns it into listOf("").
            Log.d(TAG, "Listen message from host. Got UDP broadcast from $senderIP, message:{ip:${messageParts[0]} mac: ${messageParts[1]} hz: ${messageParts[2]}}")
            messageParts
        } catch (e: Exception) {
            Log.e(TAG, "Listen message from host. Exception: ${e.message}")
            listOf("")
        }
    }

    private fun sendFoundDevice(deviceData: ArrayList<String>) {
        // Receivers must register for the "device_found" action, and they read the reply parts
        // from the "device" extra.
        val intent = Intent("device_found").apply {
            putExtra("device", deviceData)
        }
        this.sendBroadcast(intent)
    }

    companion object {
        /**
         * This is the size of the receive buffer. Longer datagrams are cut to this many bytes.
         */
        const val BYTE_ARRAY_SIZE = 1500 * 10

        const val SCAN_RESPONSE_INTERVAL = 1L
        const val SEND_REQUEST_INTERVAL = 10L

        /**
         * IP_ADDRESS appears only in log messages. Packets go to getBroadcastAddress() instead.
         */
        const val IP_ADDRESS = "192.168.n.255"
        const val PORT = 48899
        const val MESSAGE = "mila_bc_6444552"

        const val TAG = "UdpScanService"
    }
}
