/*
 * Sends a closing event to the game window during a match, answers Não, and checks that the window
 * and the match carry on.
 */
package calrorix;

import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

import calrorix.gui.InterfaceAtorJogador;
import calrorix.implementacao.Partida;

/** Job 9: fechar a janela durante a partida pede confirmação; "Não" continua o jogo. */
public class EncerrarTest {

	@Test
	public void fecharDuranteAPartidaPerguntaAntes() throws Exception {
		Jogo.partida(true);
		final InterfaceAtorJogador janela = InterfaceAtorJogador.getInstance();
		// Posted with invokeLater so that the modal confirmation does not block the test thread,
		// which has to answer it.
		SwingUtilities.invokeLater(() -> janela.dispatchEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSING)));
		Jogo.responder("Partida em andamento. Deseja realmente sair?", "Não");
		assertTrue(janela.isShowing());
		assertTrue(Partida.getInstance().isPartidaEmAndamento());
	}
}
