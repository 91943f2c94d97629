/*
 * Fills the connection window through Jogo.conectar and reads the status text the window shows.
 * One test covers input validation. The other takes one connection through its cases in order: no
 * server listening, a missing multiplayer.properties, a connection that waits alone for an
 * opponent, and a second attempt while still connected.
 */
package calrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.Test;

import calrorix.gui.InterfaceAtorJogador;
import calrorix.gui.InterfaceRede;

/** Job 2: conectar pela janela de conexão (TrataConectar, Partida.conectar, AtorNetGames.conectar). */
public class ConectarTest {

	private static String informacao() {
		// The third JLabel found by the depth-first search in Jogo.componentes is the one every
		// assertion reads as the status message.
		return Jogo.componentes(InterfaceRede.getInstance(), JLabel.class).get(2).getText();
	}

	@Test
	public void enderecoVazioOuNomeForaDoTamanhoNaoConecta() throws Exception {
		Jogo.conectar("", "Local");
		assertEquals("O endereço do servidor não pode estar vazio!", informacao());
		// Two and eleven letters fall just outside the accepted range of 3 to 10.
		for (String nome : new String[] { "Lo", "LocalLocalL" }) {
			Jogo.conectar("localhost", nome);
			assertEquals("O nome de jogador deve possuir no mínimo 3 e no máximo 10 caracteres!", informacao());
		}
	}

	@Test
	public void conectaUmaVezAoServidorQueResponde() throws Exception {
		final int semServidor;
		// Binding port 0 gets a free port; closing it at once leaves a port where nothing listens,
		// so the connection is refused.
		try (ServerSocket livre = new ServerSocket(0)) {
			semServidor = livre.getLocalPort();
		}
		Jogo.conectar("localhost:" + semServidor, "Local");
		assertEquals("Não foi possível conectar ao servidor. Verifique o endereço informado.", informacao());

		final int porta = Jogo.servidor();
		final File arquivo = new File(getClass().getResource("/multiplayer.properties").toURI());
		final File guardado = new File(arquivo.getPath() + ".guardado");
		// Hiding the file from the classpath makes the connection fail; the finally block restores
		// it even if the click throws, so the later connections still find it.
		assertTrue(arquivo.renameTo(guardado));
		try {
			Jogo.conectar("localhost:" + porta, "Local");
		} finally {
			assertTrue(guardado.renameTo(arquivo));
		}
		assertEquals("Arquivo multiplayer.properties não encontrado!", informacao());

		Jogo.conectar("localhost:" + porta, "Local");
		// The first player to ask for a two-player match alone gets this error dialog, which must
		// be answered before the windows switch.
		Jogo.responder("Erro ao iniciar partida!", JOptionPane.OK_OPTION);
		assertFalse(InterfaceRede.getInstance().isShowing());
		assertTrue(InterfaceAtorJogador.getInstance().isShowing());
		Jogo.esperarPainel("Partida não iniciada! Aguardando jogador.");

		// The connection from the previous step is still open, so this attempt is rejected.
		Jogo.conectar("localhost:" + porta, "Local");
		assertEquals("Você já está conectado!", informacao());
	}
}
