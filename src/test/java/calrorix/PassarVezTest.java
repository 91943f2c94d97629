/*
 * Plays the Pretas side. The opponent's capture 4→3 hands over the turn, the Tott at 2 retakes 3,
 * and Passar then sends a lance whose second move is a pass.
 */
package calrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import br.ufsc.inf.leobr.cliente.Oponente;
import calrorix.gui.InterfacePainelInferior;
import calrorix.implementacao.Lance;
import calrorix.implementacao.Movimento;
import calrorix.implementacao.Partida;

/** Job 5: "Passar" só vale no segundo movimento do próprio turno, e encerra o turno. */
public class PassarVezTest {

	@Test
	public void passarDepoisDaCapturaEncerraOTurno() throws Exception {
		final Oponente oponente = Jogo.partida(false);
		final JButton passar = Jogo.botao(InterfacePainelInferior.getInstance(), "Passar");
		// The button is disabled while the opponent plays and still disabled at the start of the
		// turn, before any move.
		assertFalse(passar.isEnabled());
		final Lance primeiro = new Lance();
		primeiro.setPrimeiro(new Movimento(4, 3));
		oponente.enviar(primeiro);
		Jogo.esperar(Partida.getInstance()::isMeuTurno);
		assertFalse(passar.isEnabled());

		// o Tott preto da posição 2 captura o branco que chegou à 3
		Jogo.clicar(0, 2);
		Jogo.clicar(0, 3);
		Jogo.esperar(passar::isEnabled);
		// invokeAndWait runs the click on the Swing thread and returns after its listeners have
		// run.
		SwingUtilities.invokeAndWait(passar::doClick);

		final Lance lance = oponente.proximo(Lance.class);
		assertEquals(3, lance.getPrimeiro().getDestino());
		// An origin of -1 marks the pass, as in Movimento(-1, -1).
		assertEquals(-1, lance.getSegundo().getOrigem());
		assertFalse(Partida.getInstance().isMeuTurno());
		assertFalse(passar.isEnabled());
	}
}
