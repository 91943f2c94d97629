package calrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Cursor;

import org.junit.Test;

import br.ufsc.inf.leobr.cliente.Oponente;
import calrorix.gui.InterfaceAtorJogador;
import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Lance;
import calrorix.implementacao.Partida;
import calrorix.implementacao.Tabuleiro;

/** Job 4: o primeiro turno das Brancas é uma só captura, e o lance vai para o oponente. */
public class JogarTurnoTest {

	@Test
	public void primeiraCapturaDasBrancasEncerraOTurno() throws Exception {
		final Oponente oponente = Jogo.partida(true);
		final Tabuleiro tabuleiro = Tabuleiro.getInstance();
		// posição 4 (coluna 0, linha 4) é um Tott branco; a 3, logo abaixo, um Tott preto
		Jogo.clicar(0, 4);
		// Confirms the first click selected position 4 before the target is clicked.
		Jogo.esperar(() -> tabuleiro.getPosicaoSelecionada() == 4);
		Jogo.clicar(0, 3);

		final Lance lance = oponente.proximo(Lance.class);
		assertEquals(4, lance.getPrimeiro().getOrigem());
		assertEquals(3, lance.getPrimeiro().getDestino());
		// The first turn of Brancas is a single capture, so there is no second Movimento.
		assertNull(lance.getSegundo());
		assertNull(tabuleiro.getPosicao(4).getPilha());
		assertEquals(CorPecas.BRANCAS, tabuleiro.getPosicao(3).getPilha().getCor());
		assertFalse(Partida.getInstance().isMeuTurno());
		// The wait cursor stays on while the opponent plays.
		assertEquals(Cursor.WAIT_CURSOR, InterfaceAtorJogador.getInstance().getCursor().getType());
	}
}
