package com.seldaria.beartoothtakplugin;

import com.digi.xbee.api.AbstractXBeeDevice;
import com.digi.xbee.api.RemoteXBeeDevice;
import com.digi.xbee.api.ThreadDevice;
import com.digi.xbee.api.XBeeNetwork;
import com.digi.xbee.api.exceptions.TimeoutException;
import com.digi.xbee.api.exceptions.XBeeException;
import com.digi.xbee.api.models.ThreadAssociationIndicationStatus;
import com.digi.xbee.api.models.XBeeProtocol;
import com.digi.xbee.api.utils.ByteUtils;
import java.net.Inet6Address;

/**
 * Remote device on a Thread network, addressed by an Inet6Address. Operations that Thread lacks
 * throw UnsupportedOperationException. That exception is unchecked, so callers that catch only
 * XBeeException will not see it.
 */
public class RemoteThreadDevice extends RemoteXBeeDevice {

	/**
	 * Error message for unsupported operations in Thread protocol.
	 */
	private static final String UNSUPPORTED_THREAD_MESSAGE = "Operation not supported in Thread protocol.";

	/**
	 * Creates a new {@code RemoteThreadDevice} object with the given local
	 * {@code LocalXBeeDevice} to obtain protocol specific information.
	 *
	 * @param localXBee The local {@code LocalXBeeDevice} to be used by this remote device.
	 * @param xbee64BitAddress The {@code Inet6Address} of this remote XBee device.
	 *
	 * @throws IllegalArgumentException if {@code localXBee.getXBeeProtocol() != XBeeProtocol.THREAD}.
	 *
	 * @see LocalXBeeDevice
	 * @see Inet6Address
	 * @see XBeeProtocol#THREAD
	 */
	public RemoteThreadDevice(AbstractXBeeDevice localXBee, Inet6Address xbee64BitAddress) {
		super(localXBee, xbee64BitAddress);
		// The check can only follow super(...), since Java requires the super call first. A local
		// device with the wrong protocol is therefore rejected only after the base constructor has
		// already run with it.
		if(localXBee.getXBeeProtocol() != XBeeProtocol.THREAD)
			throw new IllegalArgumentException("The protocol of the local XBee device is not "
					+ XBeeProtocol.THREAD.getDescription() + ".");
	}

	/**
	 * Creates a new {@code RemoteThreadDevice} object with the given local
	 * {@code LocalXBeeDevice} to obtain protocol specific information.
	 *
	 * @param localXBee The local {@code LocalXBeeDevice} to be used by this remote device.
	 * @param xbee64BitAddress The {@code Inet6Address} of this remote XBee device.
	 * @param nodeId The node identifier of this remote XBee device.
	 *
	 * @throws IllegalArgumentException if {@code localXBee.getXBeeProtocol() != XBeeProtocol.THREAD}.
	 *
	 * @see LocalXBeeDevice
	 * @see Inet6Address
	 * @see XBeeProtocol#THREAD
	 */
	public RemoteThreadDevice(AbstractXBeeDevice localXBee, Inet6Address xbee64BitAddress, String nodeId) {
		super(localXBee, xbee64BitAddress, nodeId);
		if(localXBee.getXBeeProtocol() != XBeeProtocol.THREAD)
			throw new IllegalArgumentException("The protocol of the local XBee device is not "
					+ XBeeProtocol.THREAD.getDescription() + ".");
	}

	/**
	 * This overload performs no protocol check and relies on the LocalThreadDevice parameter type
	 * alone.
	 */
	public RemoteThreadDevice(ThreadDevice xbeeDevice, Inet6Address xbee64BitAddress) {
		super(xbeeDevice, xbee64BitAddress);
	}

	@Override
	public void reset() throws TimeoutException, XBeeException {
		super.reset();
	}

	@Override
	public XBeeNetwork getNetwork() {
		// Always null for Thread devices; callers must not dereference the result.
		return null;
	}

	/**
	 * Returns current status of the Thread Network, read from the "AI" parameter.
	 *
	 * @return The status of the Thread Network.
	 *
	 * @throws TimeoutException if there is any timeout while
	 *                                                reading the parameter.
	 * @throws XBeeException if there is any error sending the
	 *                                                request.
	 */
	public ThreadAssociationIndicationStatus getAssociationIndication() throws TimeoutException,
			XBeeException {
		return ThreadAssociationIndicationStatus.get(ByteUtils.byteArrayToInt(getParameter("AI")));
	}

	@Override
	public XBeeProtocol getXBeeProtocol() {
		// Fixed to THREAD regardless of what the local device reports.
		return XBeeProtocol.THREAD;
	}
}
