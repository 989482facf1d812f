package com.nd.dianjin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import com.nd.dianjin.webservice.DianJinTestBase;

import org.junit.Test;

/** C3 consume, C4 balance and the session handshake, and their error paths. */
public class PaymentTest extends DianJinTestBase {

	@Test
	public void consumePaysFromTheBalanceTheServerHolds() throws Exception {
		server.setBalance(10);
		assertArrayEquals(new Object[] { 0, 10000 }, answer(l -> DianJinPlatform.consume(app, 4, l)));
		assertArrayEquals(new Object[] { 0, 6f }, answer(l -> DianJinPlatform.getBalance(app, l)));
	}

	@Test
	public void balanceComesAfterTheHandshakeWithTheServersOwnKey() throws Exception {
		// first request: all-zero session -> error 2; act 1 with the built-in key -> 1001 and the server's key; act 1 again
		assertArrayEquals(new Object[] { 0, 0f }, answer(l -> DianJinPlatform.getBalance(app, l)));
		assertNotNull(app.getSharedPreferences("publickey", 0).getString("key", null));
	}

	@Test
	public void tooLowBalanceGets6002AndADroppedSessionIsRenewedAndReplayed() throws Exception {
		server.setBalance(3);
		assertArrayEquals(new Object[] { 6002, null }, answer(l -> DianJinPlatform.consume(app, 5, l)));
		DianJinPlatform.switchAccount("another");
		assertArrayEquals(new Object[] { 0, 3f }, answer(l -> DianJinPlatform.getBalance(app, l)));
	}
}
