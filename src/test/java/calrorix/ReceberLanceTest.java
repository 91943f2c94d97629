/*
 * Sends a one-move lance from the opponent. It checks that the local board applies the move, that
 * the turn comes back, and that the lance is recorded as the last one.
 */
package calrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import br.ufsc.inf.leobr.cliente.Oponente;
import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Lance;
import calrorix.implementacao.Movimento;
import calrorix.implementacao.Partida;
import calrorix.implementacao.Tabuleiro;

/** Job 6: o lance do oponente é mostrado um movimento por segundo e a vez volta ao jogador. */
public class ReceberLanceTest {

	@Test
	public void lanceDoOponenteAparecePassadoUmSegundo() throws Exception {
		final Oponente oponente = Jogo.partida(false);
		final Lance lance = new Lance();
		lance.setPrimeiro(new Movimento(4, 3));
		final long inicio = System.currentTimeMillis();
		oponente.enviar(lance);

		final Partida partida = Partida.getInstance();
		Jogo.esperar(partida::isMeuTurno);
		// The turn must take at least 1000 ms to return, so applying the move at once would fail
		// this check.
		assertTrue(System.currentTimeMillis() - inicio >= 1000);
		assertNull(Tabuleiro.getInstance().getPosicao(4).getPilha());
		assertEquals(CorPecas.BRANCAS, Tabuleiro.getInstance().getPosicao(3).getPilha().getCor());
		assertEquals(3, partida.getUltimoLance().getPrimeiro().getDestino());
		// The panel now names Pretas, the local side, as the next player.
		Jogo.esperarPainel("Próximo jogador: Pretas (Local)");
	}
}
