package calrorix;

import javax.swing.JOptionPane;

import org.junit.Test;

/** Job 8: quando o oponente sai, quem fica vence e a partida termina. */
public class DesconexaoTest {

	@Test
	public void oponenteQueSaiDaAVitoria() throws Exception {
		// Closing the opponent's socket is what the local player sees as a disconnect.
		Jogo.partida(true).sair();
		Jogo.responder("Jogador oponente desconectou :(\nVocê venceu! :)", JOptionPane.OK_OPTION);
		Jogo.esperarPainel("Partida encerrada!");
	}
}
