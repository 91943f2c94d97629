package calrorix;

import static org.junit.Assert.assertEquals;

import javax.swing.JOptionPane;

import org.junit.Test;

import br.ufsc.inf.leobr.cliente.Oponente;
import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Lance;
import calrorix.implementacao.Peca;
import calrorix.implementacao.Pilha;
import calrorix.implementacao.Tabuleiro;

/** Job 7: capturar o último Tott das Pretas encerra a partida, e o lance ainda vai ao oponente. */
public class FimPorPecaTest {

	@Test
	public void capturarOUltimoTottPretoVence() throws Exception {
		final Oponente oponente = Jogo.partida(true);
		// o Tott preto da posição 3 fica sendo o último
		final Tabuleiro tabuleiro = Tabuleiro.getInstance();
		for (int i = 0; i < 60; i++) {
			final Pilha pilha = tabuleiro.getPosicao(i).getPilha();
			if (i != 3 && pilha.getCor() == CorPecas.PRETAS && pilha.getPecaBase() == Peca.TOTT) {
				pilha.setPecaBase(Peca.TZARRA);
			}
		}
		// Recount after editing the pilhas, so the piece counts see a single black Tott.
		tabuleiro.iniciarContagem();
		Jogo.clicar(0, 4);
		Jogo.clicar(0, 3);

		// The capture that ends the match is still sent to the opponent.
		assertEquals(3, oponente.proximo(Lance.class).getPrimeiro().getDestino());
		assertEquals("Partida terminou!",
				Jogo.responder("Não há Tott restante para as peças Pretas", JOptionPane.OK_OPTION).getTitle());
		Jogo.esperarPainel("Partida encerrada!");
	}
}
