package calrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JOptionPane;

import org.junit.Test;

import br.ufsc.inf.leobr.cliente.Oponente;
import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Lance;
import calrorix.implementacao.Movimento;
import calrorix.implementacao.Tabuleiro;

/** Job 7: quem começa o turno sem captura perde, e o oponente fica sabendo por um lance sem movimento. */
public class FimSemCapturaTest {

	@Test
	public void pretasSemCapturaPerdemNasDuasJanelas() throws Exception {
		final Oponente oponente = Jogo.partida(false);
		// Brancas de altura 2, menos a da posição 4: a única captura das Pretas é 3 -> 4
		Jogo.brancasDeAltura2(4);
		// Black has exactly one capture before White moves.
		assertEquals(1, Tabuleiro.getInstance().getMovimentosCaptura(CorPecas.PRETAS.getInt()));

		// o Tzarra branco da posição 9 toma a 3, e nenhuma preta alcança mais a 4
		final Lance lance = new Lance();
		lance.setPrimeiro(new Movimento(9, 3));
		oponente.enviar(lance);

		assertEquals("Partida terminou!", Jogo.responder("Brancas ganharam!", JOptionPane.OK_OPTION).getTitle());
		// The local side reports its own loss with a Lance whose first Movimento is null.
		assertNull(oponente.proximo(Lance.class).getPrimeiro());
		Jogo.esperarPainel("Partida encerrada!");
	}
}
