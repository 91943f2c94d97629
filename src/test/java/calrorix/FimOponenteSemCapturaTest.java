package calrorix;

import static org.junit.Assert.assertEquals;

import javax.swing.JOptionPane;

import org.junit.Test;

import br.ufsc.inf.leobr.cliente.Oponente;
import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Lance;
import calrorix.implementacao.Tabuleiro;

/** Job 7: um lance sem movimento diz que o oponente ficou sem captura, e o jogador local vence. */
public class FimOponenteSemCapturaTest {

	@Test
	public void lanceSemMovimentoDoOponenteSemCapturaEncerraAPartida() throws Exception {
		final Oponente oponente = Jogo.partida(true);
		// com todas as Brancas de altura 2, nenhuma preta captura
		final Tabuleiro tabuleiro = Tabuleiro.getInstance();
		for (int i = 0; i < 60; i++) {
			if (tabuleiro.getPosicao(i).getPilha().getCor() == CorPecas.BRANCAS) {
				tabuleiro.getPosicao(i).getPilha().setAltura(2);
			}
		}
		tabuleiro.iniciarContagem();
		tabuleiro.iniciarMovimentosPossiveis();
		Jogo.clicar(0, 4);
		Jogo.clicar(0, 3);
		oponente.proximo(Lance.class);

		oponente.enviar(new Lance());
		assertEquals("Partida terminou!", Jogo.responder("Brancas ganharam!", JOptionPane.OK_OPTION).getTitle());
		Jogo.esperarPainel("Partida encerrada!");
	}
}
