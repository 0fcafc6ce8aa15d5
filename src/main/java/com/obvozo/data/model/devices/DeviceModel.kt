/*
 * Keeps a TCP connection to one device at device.ip on PORT and merges what the device reports
 * with sensor and fan data fetched from the server, publishing the merged DeviceSettingsParams
 * through deviceSettingsSubject. init connects, installs the socket callbacks, starts two interval
 * pollers (a status query to the device every 6 seconds, a server fetch every 30 seconds) and a
 * one-second timer that counts time since the last incoming data. Incoming chunks are parsed by
 * type into deviceModelSettings, saved to the db and republished, while server data replaces a
 * section only when its current_utc_time is newer. A closed socket leads back to init unless
 * destroy has cleared isNeedToReconnect, and sendMessage also reopens a closed socket.
 */
package com.obvozo.data.model.devices

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.AsyncSocket
import com.koushikdutta.async.ByteBufferList
import com.koushikdutta.async.DataEmitter
import com.koushikdutta.async.Util
import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.callback.ConnectCallback
import com.koushikdutta.async.callback.DataCallback
import com.obvozo.data.model.rest.fan.FanData
import com.obvozo.data.model.rest.sensor.SensorData
import com.obvozo.data.rest.MilaApi
import com.obvozo.domain.interactor.device.SaveDeviceParamsToDb
import com.obvozo.domain.model.commands.Commands
import com.obvozo.domain.model.commands.DeviceResponse
import com.obvozo.domain.model.commands.device_status.DeviceSettings
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.commands.device_status.DeviceWorkingMode
import com.obvozo.domain.model.commands.device_status.FanSettings
import com.obvozo.domain.model.commands.device_status.SensorStatus
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.model.device.DeviceParamsForm
import com.obvozo.domain.model.device_api_params.DeviceStatus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject
import java.net.InetSocketAddress
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * gson both serializes outgoing requests and parses incoming replies; api is always queried with
 * device.mac.
 */
class DeviceModel(
    var gson: Gson,
    var device: Device,
    private var saveDeviceParamsToDb: SaveDeviceParamsToDb,
    private var api: MilaApi
    ) {

    /**
     * Replaced on every successful connect, both in init and in the reconnect branch of
     * sendMessage.
     */
    var socket: AsyncSocket? = null
    /**
     * Holds the two pollers; it is swapped for a new instance on reconnect because a disposed
     * CompositeDisposable immediately disposes anything added to it.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * One mutable instance is emitted on every onNext, so subscribers hold the same object that
     * later replies and server data keep changing.
     */
    private var deviceModelSettings = DeviceSettingsParams()
    val deviceSettingsSubject = BehaviorSubject.create<DeviceSettingsParams>()
    /**
     * Read by the pollers' takeWhile on each tick; once false they complete at their next tick.
     * The closed callback sets it back to true before reconnecting.
     */
    private val isNeedToSendRequest = AtomicBoolean(true)

    private var isNeedToReconnect = true
    private var timeoutTimer = Timer()
    /**
     * Seconds since the last data chunk: the timer task increments it, and onDataAvailable and
     * setDeviceOfflineMode reset it.
     */
    private val timeout = AtomicInteger()
    /**
     * Lets init start the timer only once, even though the closed callback calls init again on
     * every reconnect.
     */
    var isTimeoutTimerRun = false

    companion object {
        const val TAG = "DeviceModel"
        const val PORT = 8899
        /**
         * Seconds between server fetches; the first fetch comes one period after start, not at
         * once.
         */
        const val GET_DATA_FROM_SERVER_PERIOD = 30L
        const val GET_DEVICE_STATUS_PERIOD = 6L
        /**
         * Both timeouts count ticks of the one-second timer, so they are seconds without any data
         * from the device.
         */
        const val OFFLINE_TIMEOUT = 60
        const val SYNC_TIMEOUT = 18
    }

    /**
     * Completes with this model once the connect attempt finishes, even when the returned socket
     * is not open; only a connect exception becomes an error.
     */
    fun init() = Single.create<DeviceModel> { e ->
        AsyncServer.getDefault().connectSocket(
            InetSocketAddress(device.ip, PORT), object: ConnectCallback {
            override fun onConnectCompleted(ex: Exception?, socket: AsyncSocket?) {
                if (ex != null) e.onError(ex)
                else {
                    Log.d(TAG, "DeviceModel init. Is socket open: ${socket?.isOpen}")
                    this@DeviceModel.socket = socket
                    // Callbacks are installed before the pollers start, so no reply to a status
                    // query can arrive unhandled.
                    setListeners()
                    if (this@DeviceModel.socket != null && socket!!.isOpen) {
                        getDeviceParamsFromAllSources()
                        if (!isTimeoutTimerRun) {
                            startTimeoutTimer()
                        }
                    }
                    e.onSuccess(this@DeviceModel)
                }
            }
        })
    }

    fun destroy() {
        // Both flags are cleared before the socket is closed, so the closed callback sees
        // isNeedToReconnect false and does not reconnect.
        isNeedToSendRequest.set(false)
        isNeedToReconnect = false
        socket?.close()
        isTimeoutTimerRun = false
        timeoutTimer.cancel()
        compositeDisposable.clear()
        compositeDisposable.dispose()
        // Completes subscribers; any later onNext on the completed BehaviorSubject is ignored.
        deviceSettingsSubject.onComplete()
    }

    /**
     * Start polling the device status and the server data
     */
    internal fun getDeviceParamsFromAllSources() {
        getDeviceStatus()
        getDeviceSensorDataFromServer()
    }

    /**
     * Combine data from servers with new data from current device
     */
    private fun combineParams(sensorData: SensorData?, fanData: FanData?) {
        Log.d(TAG, "Combine params: ${sensorData == null} fan: ${fanData == null}")
        sensorData?.let{
            // A missing local section counts as time 0, so any server data with a positive time
            // wins. Example: local 1000 and server 1005 replace the section; equal times keep the
            // local one.
            val sensorDeviceData = deviceModelSettings.sensorStatus?.current_utc_time ?: 0L
            if (sensorDeviceData < sensorData.current_utc_time) {
                deviceModelSettings.sensorStatus = it.buildSensorSettings()
            }
        }
        fanData?.let {
            val fanDeviceData = deviceModelSettings.fanSettings?.current_utc_time ?: 0L
            if (fanDeviceData < fanData.current_utc_time) {
                deviceModelSettings.fanSettings = it.buildFanSettings()
            }
        }
        // Emits even when both arguments are null, which is how onDataAvailable republishes
        // settings it has just changed.
        deviceSettingsSubject.onNext(deviceModelSettings)
    }

    /**
     * Get device status data from current device
     */
    private fun getDeviceStatus() {
        // Only the tick drives the work: each tick sends a status query over the socket, and the
        // reply arrives later through onDataAvailable.
        compositeDisposable.add(
            Observable.interval(GET_DEVICE_STATUS_PERIOD, TimeUnit.SECONDS)
                .takeWhile { isNeedToSendRequest.get() }
                .doOnNext {
                    querySystemStatus()
                }
                .subscribe({
                    Log.d(TAG, "Get device status")
                }, {
                    Log.e(TAG, "Get device status error: ${it.message}")
                })
        )
    }

    /**
     * Get sensor and fan data from servers
     */
    private fun getDeviceSensorDataFromServer() {
        // Per tick the sensor request runs first and the fan request runs only after it emits, so
        // an empty sensor result also skips that tick's fan request.
        compositeDisposable.add(
            Observable.interval(GET_DATA_FROM_SERVER_PERIOD, TimeUnit.SECONDS)
                .takeWhile { isNeedToSendRequest.get() }
                // A failed request skips this period only, so the next one asks again.
                .flatMap {
                    api.getDeviceSensorParams(device.mac, DeviceStatus.SENSOR).onErrorResumeNext(Observable.empty())
                }
                .map {
                    combineParams(it.data.statusData, null)
                }
                .flatMap {
                    api.getDeviceFanParams(device.mac, DeviceStatus.FAN).onErrorResumeNext(Observable.empty())
                }
                .map {
                    combineParams(null, it.data.statusData)
                }
                .subscribe({
                    Log.d(TAG, "Get device sensor and fan data success")
                },{
                    Log.e(TAG, "Get device sensor data error ${it.message}")
                })
        )
    }

    /**
     * System command.
     * Query device system status.
     */
    fun querySystemStatus() {
        // The status query carries no arguments; the device answers on the socket, not in a return
        // value.
        val request = Commands.DeviceRequest(device.mac, Commands.CommandsType.QUERY_SYSTEM_STATUS, null)
        val jsonMessage = gson.toJson(request)
        sendMessage(jsonMessage)
    }

    /**
     * Query device UID
     */
    fun getUid(){
        val request = Commands.DeviceRequest(device.mac, Commands.CommandsType.GET_DEVICE_UID, null)
        val jsonMessage = gson.toJson(request)
        sendMessage(jsonMessage)
    }

    /**
     * Change current device working mode
     */
    fun power(workingMode: Int, needToOff: Boolean) {
        // Example: needToOff gives fan_speed 0; turning on with a stored speed of 0 sends 1, a
        // stored 3 sends 3, and with no fan settings yet only working_mode is sent.
        val args = HashMap<String, Any>()
        if (needToOff) args["fan_speed"] = 0
        else {
            if(deviceModelSettings.fanSettings?.fan_speed == 0) args["fan_speed"] = 1
            else deviceModelSettings.fanSettings?.fan_speed?.let { args["fan_speed"] = it }
        }
        args["working_mode"] = workingMode
        val request = Commands.DeviceRequest(device.mac, Commands.CommandsType.POWER_MODE, args)
        sendMessage(gson.toJson(request))
    }

    /**
     * Control device fan speed
     */
    fun fanSpeedSetting(fanSpeed: Int) {
        val args = HashMap<String, Any>()
        args["fan_speed"] = fanSpeed
        val request = Commands.DeviceRequest(device.mac, Commands.CommandsType.FAN_SPEED_SETTING, args)
        sendMessage(gson.toJson(request))
    }

    /**
     * Need to re-open socket if it failed for some reason
     * Send UTF-8 encoded message
     */
    private fun sendMessage(message: String) {
        // Reconnects only when a socket exists but is closed; with a null socket nothing is
        // written. The connect is asynchronous, so the write below still goes to the current
        // socket object.
        if (socket != null && !socket!!.isOpen && isNeedToReconnect) {
            AsyncServer.getDefault().connectSocket(
                InetSocketAddress(device.ip, PORT), object: ConnectCallback {
                    override fun onConnectCompleted(ex: Exception?, socket: AsyncSocket?) {
                        // A failed attempt keeps the closed socket and its pollers, so the next
                        // poll tries again.
                        if (ex != null) {
                            Log.e(TAG, "Send message got exception. ${ex.message}")
                            return
                        }
                        Log.e(TAG, "Send message re-open socket. Is socket open: ${socket?.isOpen}")
                        this@DeviceModel.socket = socket
                        setListeners()
                        // Old pollers are stopped and a fresh container created before
                        // getDeviceParamsFromAllSources adds new ones; the timeout timer keeps
                        // running and is not restarted.
                        compositeDisposable.clear()
                        compositeDisposable.dispose()
                        compositeDisposable = CompositeDisposable()
                        if (this@DeviceModel.socket != null && socket!!.isOpen) {
                            getDeviceParamsFromAllSources()
                        }
                    }
                })
        }
        try {
            socket?.let {
                // Writes every byte asynchronously; the callback logs on success and failure
                // alike, with ex set on failure. toByteArray encodes as UTF-8.
                Util.writeAll(it, message.toByteArray(), object: CompletedCallback {
                    override fun onCompleted(ex: Exception?) {
                        Log.d(TAG, "Device ${getDeviceName()} successfully wrote message: $message. Exception: $ex")
                    }
                })
            }
        } catch (e : InterruptedException) {
            destroy()
            compositeDisposable.add(
                init()
                    .subscribe({
                        Log.d(TAG, "Socket successfully opened")
                    }, {
                        Log.e(TAG, "Open the socket failed: ${it.message}")
                    })
            )
        }
    }

    /**
     * Set all listeners at current socket
     */
    internal fun setListeners() {
        // Copied on every call so the published and saved settings carry the device's current
        // address.
        deviceModelSettings.ip = device.ip
        deviceModelSettings.mac = device.mac
        socket?.setDataCallback(object: DataCallback {
            /**
             * Get messages from device and combine them
             */
            override fun onDataAvailable(ex: DataEmitter?, bb: ByteBufferList?) {
                // Any chunk, even one that later fails to parse, counts as a sign of life and
                // restarts the offline countdown.
                timeout.set(0)
                val bytes = bb!!.allByteArray
                // Decoded with the platform default charset.
                val response = String(bytes)
                // Each chunk is treated as exactly one JSON message; one that isn't (a part of a
                // message, or two together) is skipped, and the next status query asks again.
                val fixedResponse = removeUnknownSymbolsFromResponse(response)
                Log.d(TAG, "Device ${getDeviceName()} received message $response. Exception: $ex")
                // Branches are tried in order, so a text containing several type names is parsed
                // as the first match. A text matching none changes nothing but is still saved and
                // republished.
                try { when {
                    fixedResponse.contains(Commands.CommandsType.DEVICE_SETTINGS) -> {
                        val settingsType = object : TypeToken<DeviceResponse<DeviceSettings>>() {}.type
                        val parsedSettings : DeviceResponse<DeviceSettings> = gson.fromJson(fixedResponse, settingsType)
                        // Device replies overwrite their section unconditionally, unlike server
                        // data, which combineParams checks by current_utc_time.
                        deviceModelSettings.deviceSettings = parsedSettings.args
                    }
                    fixedResponse.contains(Commands.CommandsType.SENSOR_STATUS) -> {
                        val settingsType = object : TypeToken<DeviceResponse<SensorStatus>>() {}.type
                        val parsedSettings: DeviceResponse<SensorStatus> = gson.fromJson(fixedResponse, settingsType)
                        deviceModelSettings.sensorStatus = parsedSettings.args
                    }
                    fixedResponse.contains(Commands.CommandsType.FAN_SETTINGS) -> {
                        val settingsType = object : TypeToken<DeviceResponse<FanSettings>>() {}.type
                        val parsedSettings: DeviceResponse<FanSettings> = gson.fromJson(fixedResponse, settingsType)
                        deviceModelSettings.fanSettings = parsedSettings.args
                    }
                } } catch (e: JsonParseException) {
                    Log.e(TAG, "Device ${getDeviceName()} sent no whole message: ${e.message}")
                }

                // Save new data to db
                saveDeviceParamsToDb.execute(
                    DeviceParamsForm(device.mac, device.ip, deviceModelSettings),
                    object : DisposableObserver<Boolean>() {
                        // The save result is only logged; a failed save does not stop the settings
                        // from being republished below.
                        override fun onNext(t: Boolean) {
                            Log.d(TAG, "Save device in db onNext")
                        }

                        override fun onComplete() {
                            Log.d(TAG, "Save device in db onComplete")
                        }

                        override fun onError(e: Throwable) {
                            Log.e(TAG, "Save device in db onError: ${e.message}")
                        }
                    }
                )

                // With both arguments null no server data is merged; this only pushes the updated
                // settings to subscribers.
                combineParams(null, null)
            }

            // Strip trailing characters after the closing brace of the JSON message
            private fun removeUnknownSymbolsFromResponse(response: String): String {
               // Example: a chunk ending in "}\r\n" loses its last two characters; a chunk with no
               // closing brace shrinks to empty and matches no branch.
               var fixedResponse = response
               while (fixedResponse.isNotEmpty() && fixedResponse[fixedResponse.lastIndex] != '}') {
                   fixedResponse = fixedResponse.substring(0, fixedResponse.lastIndex)
               }
                return fixedResponse
            }
        })
        // End of stream is only logged; reconnection is handled by the closed callback.
        socket?.setEndCallback(object: CompletedCallback {
            override fun onCompleted(ex: java.lang.Exception?) {
                Log.d(TAG, "Device ${getDeviceName()} successfully end connection. Exception: $ex")
            }
        })
        socket?.setClosedCallback(object: CompletedCallback {
            override fun onCompleted(ex: Exception?) {
                Log.d(TAG, "Device ${getDeviceName()} successfully closed connection Try to reconnect. Exception: $ex")
                if (isNeedToReconnect) {
                    // Re-enables the pollers that destroy or an earlier teardown may have stopped,
                    // so the new connection's pollers run.
                    isNeedToSendRequest.set(true)
                    isNeedToReconnect = true
                    // The old connection's pollers stop before the new connection starts its own.
                    compositeDisposable.dispose()
                    compositeDisposable = CompositeDisposable()
                    // The timer is not started again here because isTimeoutTimerRun stays true.
                    init()
                        .subscribe({
                            Log.d(TAG, "Socket successfully opened")
                        }, {
                            Log.e(TAG, "Open the socket failed: ${it.message}")
                            // The status poller's next message tries to reconnect.
                            getDeviceParamsFromAllSources()
                        })
                }
            }
        })
    }

    // Get name for device for logging
    private fun getDeviceName() = "${device.ip}:${device.mac}"

    /**
     * False both before any connect has finished and after the socket closes.
     */
    fun isSocketOpen() = socket?.isOpen ?: false

    private fun setDeviceOfflineMode() {
        // Neither mode is set until device settings have been received at least once.
        deviceModelSettings.deviceSettings?.working_mode = DeviceWorkingMode.LOCAL_OFFLINE
        deviceSettingsSubject.onNext(deviceModelSettings)
        // Resetting restarts the cycle: with continued silence, sync mode is published again 18
        // seconds later and offline mode 60 seconds later.
        timeout.set(0)
    }

    /**
     * Does not reset the counter, so offline mode still follows when the count reaches 60.
     */
    private fun setDeviceSyncMode() {
        deviceModelSettings.deviceSettings?.working_mode = DeviceWorkingMode.LOCAL_SYNC
        deviceSettingsSubject.onNext(deviceModelSettings)
    }

    /**
     * Runs on the Timer's own background thread once a second. The equality checks fire once per
     * pass: silence for 18 ticks gives sync mode, 60 ticks gives offline mode and a reset to 0.
     */
    inner class UpdateTimeTask : TimerTask() {
        override fun run() {
            val timeout = timeout.incrementAndGet()
            Log.e(TAG, "timeout: $timeout")
            if (timeout == SYNC_TIMEOUT) {
                setDeviceSyncMode()
            }
            if (timeout == OFFLINE_TIMEOUT){
                setDeviceOfflineMode()
            }
        }
    }

    internal fun startTimeoutTimer() {
        // First run is immediate (delay 0), then every 1000 ms.
        timeoutTimer.schedule(UpdateTimeTask(), 0, 1000)
        isTimeoutTimerRun = true
    }
}
